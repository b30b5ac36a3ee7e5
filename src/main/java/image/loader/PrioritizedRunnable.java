package image.loader;

import android.graphics.Bitmap;

/**
 * Runs on the pool: decodes the action's request, caches the bitmap under its key and hands it to
 * the main thread.
 */
public final class PrioritizedRunnable implements Runnable {

    public final ImageAction action;

    public PrioritizedRunnable(ImageAction action) {
        this.action = action;
    }

    @Override public final void run() {
        ImageLoader loader = action.loader;
        RequestHandler requestHandler = loader.requestHandler;
        LoadResult result = requestHandler.canHandle(action.request) ? requestHandler.load(action.request, 0) : null;
        Bitmap bitmap = result == null ? null : result.bitmap;
        if (bitmap != null) {
            loader.cache.lruCache.put(action.key, new CacheEntry(bitmap));
        }
        loader.handler.post(() -> action.complete(bitmap));
    }
}
