/*
 * Drawable that forwards bounds, state, alpha, color filter, tint and shape to a ShapedDrawable
 * held in its WrappedDrawableState. It draws that inner drawable only while the latest state set
 * passes DrawableStateUtils.shouldDraw. mutate swaps in a copied state with a fresh inner
 * drawable, so later changes leave the previous state's drawable untouched.
 */
package ui.drawable;

import tint.TintableDrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shape.ShapeAppearance;
import shape.ShapeAppearanceHolder;

public final class WrappedDrawable extends Drawable implements ShapeAppearanceHolder, TintableDrawable
{
	public WrappedDrawableState state;

	public WrappedDrawable(WrappedDrawableState state)
	{
		this.state = state;
	}

	@Override
	public final void draw(Canvas canvas)
	{
		WrappedDrawableState state = this.state;
		// The flag starts false, so nothing is drawn until onStateChange has set it.
		if (state.stateful)
		{
			state.drawable.draw(canvas);
		}
	}

	@Override
	public final Drawable.ConstantState getConstantState()
	{
		return this.state;
	}

	@Override
	public final int getOpacity()
	{
		this.state.drawable.getClass();
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final boolean isStateful()
	{
		// Always stateful, so the framework delivers state changes, and those changes decide
		// visibility.
		return true;
	}

	@Override
	public final Drawable mutate()
	{
		this.state = new WrappedDrawableState(this.state);
		return this;
	}

	@Override
	public final void onBoundsChange(Rect rect)
	{
		super.onBoundsChange(rect);
		this.state.drawable.setBounds(rect);
	}

	@Override
	public final boolean onStateChange(int[] stateSet)
	{
		// The non-short-circuit | makes the inner setState run even when super already reports a
		// change.
		boolean state = super.onStateChange(stateSet) | this.state.drawable.setState(stateSet);
		boolean stateful = DrawableStateUtils.shouldDraw(stateSet);
		WrappedDrawableState state2 = this.state;
		// A change in visibility forces a true result, so the view redraws even if neither
		// drawable changed state.
		if (state2.stateful != stateful)
		{
			state2.stateful = stateful;
			return true;
		}
		return state;
	}

	@Override
	public final void setAlpha(int i)
	{
		this.state.drawable.setAlpha(i);
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter)
	{
		this.state.drawable.setColorFilter(colorFilter);
	}

	@Override
	public final void setShapeAppearanceModel(ShapeAppearance shapeAppearance)
	{
		this.state.drawable.setShapeAppearanceModel(shapeAppearance);
	}

	@Override
	public final void setTint(int i)
	{
		this.state.drawable.setTint(i);
	}

	@Override
	public final void setTintList(ColorStateList colorStateList)
	{
		this.state.drawable.setTintList(colorStateList);
	}

	@Override
	public final void setTintMode(PorterDuff.Mode mode)
	{
		this.state.drawable.setTintMode(mode);
	}
}
