package com.normerex.gpscamerastamp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The zoom roller: evenly spaced vertical tick marks that move with the drag.
 */
public class RollerView extends View {
    public final Paint paint = new Paint();
    /** How far the ticks have moved, in pixels. */
    public float offset;

    public RollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public final void setStep(float step) {
        offset += step;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = 12 * getResources().getDisplayMetrics().density;
        float x = offset % spacing;
        if (x < 0) x += spacing;
        for (; x < getWidth(); x += spacing) {
            canvas.drawLine(x, getHeight() / 4f, x, getHeight() * 3 / 4f, paint);
        }
    }
}
