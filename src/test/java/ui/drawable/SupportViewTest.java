/*
 * Unit tests of small helpers, run under Robolectric. They cover a parcel round trip, two message
 * callbacks, colours taken from the app theme, a wrapped drawable that draws only when enabled and
 * pressed, and tap tracking fed through a touch listener.
 */
package ui.drawable;

import static android.R.attr.*;
import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.*;
import android.os.*;
import android.view.*;
import app.camera.ViewTouchListener;
import app.tint.ThemeTintCheckBox;
import gesture.TapTracker;
import java.util.*;
import messages.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import parcel.LabeledCount;
import shape.*;

@RunWith(RobolectricTestRunner.class)
public class SupportViewTest {
    @Test
    public void parcelAndMessages() {
        Parcel p = Parcel.obtain();
        new LabeledCount("n", 5).writeToParcel(p, 0);
        // Rewinds the parcel so the creator reads from the first written byte.
        p.setDataPosition(0);
        LabeledCount c = LabeledCount.CREATOR.createFromParcel(p);
        assertEquals("n", c.name);
        assertEquals(5, c.count);

        ErrorMessageCallback e = new ErrorMessageCallback();
        Exception io = new java.io.IOException(), ise = new IllegalStateException();
        // A checked exception sent with what 0 comes back wrapped in a RuntimeException, while an
        // unchecked one sent with what 1 is thrown as it is; what 2 is not handled and returns
        // false.
        assertSame(io, assertThrows(RuntimeException.class, () -> e.handleMessage(Message.obtain(null, 0, io))).getCause());
        assertSame(ise, assertThrows(RuntimeException.class, () -> e.handleMessage(Message.obtain(null, 1, ise))));
        assertFalse(e.handleMessage(Message.obtain(null, 2)));
        LockedMessageCallback l = new LockedMessageCallback(new sync.LockOwner());
        // The lock-owning callback throws NullPointerException for what 0 with no object, and
        // returns false for what 3.
        assertThrows(NullPointerException.class, () -> l.handleMessage(Message.obtain(null, 0)));
        assertFalse(l.handleMessage(Message.obtain(null, 3)));
    }

    @Test
    public void themeColours() {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.normerex.gpscamerastamp.R.style.AppTheme);
        // The ripple's colour is read through reflection from the private mColor field of its
        // constant state.
        ColorStateList ripple = org.robolectric.util.ReflectionHelpers.getField(RippleUtils.createRipple(ctx, 4).getConstantState(), "mColor");
        // Same RGB as the checkbox tint below, with alpha 0x33 in place of 0xFF.
        assertEquals(0x331E88E5, ripple.getDefaultColor());
        ThemeTintCheckBox box = new ThemeTintCheckBox(ctx, null);
        box.setUseMaterialThemeColors(true);
        // Enabled and checked picks the theme colour at full alpha.
        assertEquals(0xFF1E88E5, box.getButtonTintList().getColorForState(new int[] {state_enabled, state_checked}, 0));
    }

    @Test
    public void wrappedDrawsWhilePressed() {
        WrappedDrawable w = new WrappedDrawable(new WrappedDrawableState());
        w.state.drawable = new ShapedDrawable(new ShapeAppearance(2));
        w.setTint(Color.RED);
        int[] drawn = {0};
        // The canvas records the paint colour of each drawRoundRect call, so 0 means nothing was
        // drawn.
        Canvas canvas = new Canvas() {
            @Override public void drawRoundRect(RectF r, float x, float y, Paint p) { drawn[0] = p.getColor(); }
        };
        // Pressed alone, without enabled, draws nothing.
        w.setState(new int[] {state_pressed});
        w.draw(canvas);
        assertEquals(0, drawn[0]);
        // setState reports a change, and enabled with pressed draws in the red tint.
        assertTrue(w.setState(new int[] {state_enabled, state_pressed}));
        w.draw(canvas);
        assertEquals(Color.RED, drawn[0]);
    }

    @Test
    public void taps() {
        List<Boolean> seen = new ArrayList<>();
        TapTracker t = new TapTracker() {
            // Records doubleTap after the base class has handled the tap.
            @Override public void onTap() { super.onTap(); seen.add(doubleTap); }
        };
        ViewTouchListener l = new ViewTouchListener(t, 1);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        // Two ups in a row, so the second counts as a double tap.
        l.onTouch(null, up);
        l.onTouch(null, up);
        // Moving the last tap 400 ms into the past makes the third up a single tap again, which
        // gives false, true, false.
        t.lastTapTime -= 400;
        l.onTouch(null, up);
        assertEquals(Arrays.asList(false, true, false), seen);
    }
}
