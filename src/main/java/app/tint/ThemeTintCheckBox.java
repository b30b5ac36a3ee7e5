/*
 * A check box that can tint its button from the current theme's colors. setUseMaterialThemeColors
 * turns the theme tint on or off, and the tint list is built once from theme attributes and then
 * cached. When the view attaches to a window with the flag set and no tint applied, the theme tint
 * is applied again.
 */
package app.tint;

import com.normerex.gpscamerastamp.R;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;
import com.google.android.material.color.MaterialColors;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public final class ThemeTintCheckBox extends AppCompatCheckBox {
  /**
   * Row order matches the colors array built below, and ColorStateList uses the first row that
   * matches the view's state.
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

  /**
   * Colors are layered over colorSurface: 1f gives the full activated color, 0.54f blends in 54
   * percent of onSurface, and 0.38f is used for both disabled rows.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (themeTintList == null) {
      int[] colors = new int[4];

      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

      // Checked state
      colors[0] = MaterialColors.layer(1f, colorSurface, colorControlActivated);
      // Unchecked state
      colors[1] = MaterialColors.layer(0.54f, colorSurface, colorOnSurface);
      // Disabled checked state
      colors[2] = MaterialColors.layer(0.38f, colorSurface, colorOnSurface);
      // Disabled unchecked state
      colors[3] = MaterialColors.layer(0.38f, colorSurface, colorOnSurface);

      themeTintList = new ColorStateList(CHECKED_STATES, colors);
    }

    return themeTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Skips when a tint is already set, so an existing tint is not replaced.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;

    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Passing null removes the tint entirely rather than restoring a theme tint.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
