// Stand-in for Material's MaterialColors: theme colours and blending.
package com.google.android.material.color;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import attributes.AttributeResolver;

public final class MaterialColors {
    /** The colour the view's theme gives the attribute; an unresolved attribute is an error. */
    public static int getColor(View view, int attr) {
        TypedValue value = AttributeResolver.resolve(view.getContext(), attr);
        if (value == null) {
            throw new IllegalArgumentException("Theme attribute " + Integer.toHexString(attr) + " is not set");
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** overlay, its alpha scaled by alpha, composited over background. */
    public static int layer(float alpha, int background, int overlay) {
        float top = Color.alpha(overlay) * alpha / 255f;
        float bottom = Color.alpha(background) / 255f * (1 - top);
        float out = top + bottom;
        if (out == 0) return Color.TRANSPARENT;
        return Color.argb(Math.round(out * 255),
                Math.round((Color.red(overlay) * top + Color.red(background) * bottom) / out),
                Math.round((Color.green(overlay) * top + Color.green(background) * bottom) / out),
                Math.round((Color.blue(overlay) * top + Color.blue(background) * bottom) / out));
    }
}
