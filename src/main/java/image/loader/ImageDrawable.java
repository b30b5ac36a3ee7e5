package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Shows a loaded bitmap; the previous drawable and the source are not used. */
public final class ImageDrawable extends BitmapDrawable {

    public ImageDrawable(Context context, Bitmap bitmap, Drawable previous, int loadedFrom) {
        super(context.getResources(), bitmap);
    }
}
