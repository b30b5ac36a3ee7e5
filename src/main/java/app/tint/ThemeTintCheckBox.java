package app.tint;

import W4.b_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import m.D_2;

/**
 * Checkbox whose button tint can be switched to a list built from three theme colors.
 */
public final class ThemeTintCheckBox extends D_2 {
  /**
   * Row i pairs with colors[i] in getMaterialThemeColorsTintList, so reordering rows means
   * reordering the colors too. Each row fixes both enabled and checked, so exactly one row matches
   * any state.
   */
  public static final int[][] CHECKED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ColorStateList themeTintList;

  public boolean useMaterialThemeColors;

  public ThemeTintCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached, so theme colors read after the first call are never picked up.
    if (themeTintList == null) {
      int[] colors = new int[4];

      int colorControlActivated = b_2.u(this, 2130903301);
      int colorOnSurface = b_2.u(this, 2130903320);
      int colorSurface = b_2.u(this, 2130903343);

      // Checked state
      colors[0] = b_2.y(1f, colorSurface, colorControlActivated);
      // Unchecked state
      colors[1] = b_2.y(0.54f, colorSurface, colorOnSurface);
      // Disabled checked state
      colors[2] = b_2.y(0.38f, colorSurface, colorOnSurface);
      // Disabled unchecked state
      colors[3] = b_2.y(0.38f, colorSurface, colorOnSurface);

      // The two disabled entries get the same color, so disabled boxes look alike whether checked
      // or not.
      themeTintList = new ColorStateList(CHECKED_STATES, colors);
    }

    return themeTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Reapplies the tint only when the flag is set and the lookup returns null.
    if (useMaterialThemeColors && U.b_2.a(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * False passes null, which clears the tint rather than restoring an earlier one.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;

    if (useMaterialThemeColors) {
      U.b_2.c(this, getMaterialThemeColorsTintList());
    } else {
      U.b_2.c(this, null);
    }
  }
}
