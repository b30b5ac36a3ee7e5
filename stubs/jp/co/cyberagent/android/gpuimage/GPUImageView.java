// Stand-in for GPUImage's preview view: a plain View drawing the camera's NV21 preview frames, scaled by the filters' transform uniform.
package jp.co.cyberagent.android.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

public class GPUImageView extends View implements Camera.PreviewCallback {
    public Camera camera;
    public int frameWidth;
    public int frameHeight;
    public int rotation;
    /** The latest preview frame, upright. */
    public volatile Bitmap frame;
    public GPUImageFilterGroup filter;

    public GPUImageView(Context context) {
        super(context);
    }

    /** Takes the camera's preview frames from now on, turned by rotation degrees, and starts the preview. */
    public void setUpCamera(Camera camera, int rotation) {
        this.camera = camera;
        this.rotation = rotation;
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameWidth = size.width;
        frameHeight = size.height;
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    public void setFilter(GPUImageFilterGroup filter) {
        this.filter = filter;
        for (Object f : filter.filters) ((GPUImageFilter) f).view = this;
        invalidate();
    }

    /** Stops taking frames. The camera is left to its owner, who may already have released it. */
    public void stopPreview() {
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (camera == null) return;
        int w = frameWidth, h = frameHeight;
        int[] argb = new int[w * h];
        // NV21: a full-size Y plane, then interleaved V and U at half resolution.
        for (int j = 0; j < h; j++) {
            int uvRow = w * h + (j >> 1) * w;
            for (int i = 0; i < w; i++) {
                int y = Math.max((data[j * w + i] & 0xff) - 16, 0) * 1192;
                int v = (data[uvRow + (i & ~1)] & 0xff) - 128;
                int u = (data[uvRow + (i & ~1) + 1] & 0xff) - 128;
                int r = clamp((y + 1634 * v) >> 10);
                int g = clamp((y - 833 * v - 400 * u) >> 10);
                int b = clamp((y + 2066 * u) >> 10);
                argb[j * w + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        if (rotation != 0) {
            Matrix turn = new Matrix();
            turn.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, turn, true);
        }
        frame = bitmap;
        postInvalidate();
    }

    static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }

    /** The zoom factor: the product of each filter's transform scale. */
    public float scale() {
        float scale = 1;
        if (filter != null) {
            for (Object f : filter.filters) {
                float[] transform = ((GPUImageFilter) f).uniforms.get(((GPUImageFilter) f).transformMatrixLocation);
                if (transform != null) scale *= transform[0];
            }
        }
        return scale;
    }

    /** The current frame as shown, zoomed about its centre, at the frame's size; null before the first frame. */
    public Bitmap capture() {
        Bitmap f = frame;
        if (f == null) return null;
        Bitmap out = Bitmap.createBitmap(f.getWidth(), f.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(scale(), scale(), f.getWidth() / 2f, f.getHeight() / 2f);
        canvas.drawBitmap(f, 0, 0, null);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap f = frame;
        if (f == null) return;
        // Fill the view (centre crop), then zoom about the view's centre.
        float fill = Math.max(getWidth() / (float) f.getWidth(), getHeight() / (float) f.getHeight());
        Matrix m = new Matrix();
        m.setScale(fill, fill);
        m.postTranslate((getWidth() - f.getWidth() * fill) / 2, (getHeight() - f.getHeight() * fill) / 2);
        m.postScale(scale(), scale(), getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(f, m, null);
    }
}
