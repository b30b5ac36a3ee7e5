/*
 * Constant state holding the inner ShapedDrawable and the draw flag. The copy constructor builds a
 * new inner drawable from the source's shape state, and newDrawable wraps such a copy.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

import shape.ShapedDrawable;

public final class WrappedDrawableState extends Drawable.ConstantState
{
	public ShapedDrawable drawable;
	public boolean stateful;

	public WrappedDrawableState()
	{
	}

	public WrappedDrawableState(WrappedDrawableState other)
	{
		this.drawable = (ShapedDrawable) other.drawable.shapeState.newDrawable();
		this.stateful = other.stateful;
	}

	@Override
	public final int getChangingConfigurations()
	{
		return 0;
	}

	@Override
	public final Drawable newDrawable()
	{
		return new WrappedDrawable(new WrappedDrawableState(this));
	}
}
