// Stand-in for Material's MaterialShapeDrawable: fills its bounds with its tint, corners rounded
// by its shape appearance.
package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import tint.TintableDrawable;

/**
 * Drawable's base setTintMode ignores the mode it is given, and this stub does not override it, so
 * a tint mode has no effect here, unlike Material's MaterialShapeDrawable, which applies it.
 */
public class ShapedDrawable extends Drawable implements ShapeAppearanceHolder, TintableDrawable {
    public final ShapeState shapeState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public ShapedDrawable(ShapeAppearance shapeAppearance) {
        this(new ShapeState(shapeAppearance));
    }

    private ShapedDrawable(ShapeState state) {
        shapeState = new ShapeState(state.shapeAppearance);
        shapeState.tint = state.tint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (shapeState.tint == null) return;
        int color = shapeState.tint.getColorForState(getState(), shapeState.tint.getDefaultColor());
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        float corner = shapeState.shapeAppearance.cornerSize;
        canvas.drawRoundRect(new RectF(getBounds()), corner, corner, paint);
    }

    @Override
    public boolean isStateful() {
        return shapeState.tint != null && shapeState.tint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return isStateful();
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearance shapeAppearance) {
        shapeState.shapeAppearance = shapeAppearance;
        invalidateSelf();
    }

    @Override
    public void setTint(int tint) {
        setTintList(ColorStateList.valueOf(tint));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        shapeState.tint = tint;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return shapeState;
    }

    public static final class ShapeState extends ConstantState {
        public ShapeAppearance shapeAppearance;
        public ColorStateList tint;

        ShapeState(ShapeAppearance shapeAppearance) {
            this.shapeAppearance = shapeAppearance;
        }

        @Override
        public Drawable newDrawable() {
            return new ShapedDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
