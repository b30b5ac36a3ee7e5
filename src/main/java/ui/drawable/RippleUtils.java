package ui.drawable;

import com.normerex.gpscamerastamp.R;
import compat.ColorResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import attributes.AttributeResolver;

public abstract class RippleUtils
{

	/**
	 * The inset is applied equally on all four sides of the mask.
	 */
	public static Drawable createRipple(Context context, int inset)
	{
		return buildRipple(context, inset);
	}

	private static Drawable buildRipple(Context context, int inset)
	{
		GradientDrawable mask = new GradientDrawable();
		// The mask only limits where the ripple shows.
		mask.setColor(Color.WHITE);
		mask.setShape(GradientDrawable.OVAL);
		InsetDrawable insetMask = new InsetDrawable(mask, inset, inset, inset, inset);
		// Transparent fallback when the theme attribute is not set.
		ColorStateList drawableColor = ColorStateList.valueOf(Color.TRANSPARENT);
		// Ripple color from the theme attribute, either a color resource or a plain color
		TypedValue value = AttributeResolver.resolve(context, R.attr.colorControlHighlight);
		ColorStateList themeColor;
		if (value != null)
		{
			int resourceId = value.resourceId;
			// A resourceId of 0 means the attribute holds a literal color in data.
			if (resourceId != 0)
			{
				themeColor = ColorResources.getColorStateList(context, resourceId);
			}
			else
			{
				themeColor = ColorStateList.valueOf(value.data);
			}
		}
		else
		{
			themeColor = null;
		}
		ColorStateList rippleColor = themeColor != null ? themeColor : drawableColor;
		// With no content layer, only the ripple is drawn, clipped to the inset oval.
		return new RippleDrawable(rippleColor, null, insetMask);
	}
}
