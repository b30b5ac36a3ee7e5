package image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.Future;

/** One queued load of a request into a view. */
public final class ImageAction {

    public final ImageLoader loader;
    public final ImageView target;
    public final Request request;
    public final String key;
    public Future future;

    public ImageAction(ImageLoader loader, ImageView target, Request request, String key) {
        this.loader = loader;
        this.target = target;
        this.request = request;
        this.key = key;
    }

    /** On the main thread: shows the bitmap unless the view has since been given another request. */
    public final void complete(Bitmap bitmap) {
        if (loader.targetToAction.get(target) != this) return;
        loader.targetToAction.remove(target);
        if (bitmap != null) {
            target.setImageDrawable(new ImageDrawable(loader.context, bitmap, target.getDrawable(), 2));
        }
    }
}
