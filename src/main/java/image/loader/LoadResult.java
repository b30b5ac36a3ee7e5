package image.loader;

import android.graphics.Bitmap;

/** What a RequestHandler decoded; bitmap is null when decoding failed. */
public final class LoadResult {

    public final Bitmap bitmap;

    public LoadResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
