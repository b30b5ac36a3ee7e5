// Stand-in for GPUImage's save-picture task: takes the preview view's current frame, turned by the given degrees, and hands it to the listener on the main thread.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

public class PictureSaveTask extends AsyncTask<Void, Void, Bitmap> {
    public interface Listener {
        void onPictureTaken(Bitmap bitmap);
    }

    public final GPUImageView view;
    public final int degrees;
    public final Listener listener;

    public PictureSaveTask(GPUImageView view, String album, String fileName, int degrees, Listener listener) {
        this.view = view;
        this.degrees = degrees;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap frame = view.capture();
        if (frame == null || degrees == 0) return frame;
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), turn, true);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onPictureTaken(bitmap);
    }
}
