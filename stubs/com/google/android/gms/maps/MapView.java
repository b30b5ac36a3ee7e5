// Stand-in for Google Play services maps' MapView: draws the map state plainly (a colour per map type, target, zoom and bearing as text).
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.GoogleMapDelegate;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Locale;

public class MapView extends FrameLayout {
    /** Background per map type 1 normal, 2 satellite, 3 terrain, 4 hybrid. */
    private static final int[] COLORS = {Color.LTGRAY, 0xFFF2EFE9, 0xFF1F3D1F, 0xFFD8C49A, 0xFF28365A};
    public final MapViewLifecycleHelper lifecycleHelper = new MapViewLifecycleHelper(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a lifecycle step has created the delegate, and map types outside
        // 1 to 4 fall back to light grey.
        if (lifecycleHelper.delegate == null) return;
        GoogleMapDelegate state = ((MapViewDelegate) lifecycleHelper.delegate).map.delegate;
        int type = state.mapType;
        canvas.drawColor(COLORS[type >= 1 && type <= 4 ? type : 0]);
        paint.setColor(type == 2 || type == 4 ? Color.WHITE : Color.BLACK);
        CameraPosition cp = state.camera;
        float line = paint.getTextSize() * 1.4f;
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", cp.target.latitude, cp.target.longitude), 8, line, paint);
        canvas.drawText(String.format(Locale.US, "zoom %.1f", cp.zoom), 8, 2 * line, paint);
        canvas.drawText(String.format(Locale.US, "bearing %.0f°", cp.bearing), 8, 3 * line, paint);
    }
}
