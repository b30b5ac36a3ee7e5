/*
 * Collects a uri or resource id for an image request. into() then either shows a cached bitmap at
 * once or hands a queued action to the ImageLoader dispatcher.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestBuilder {
    public final holder.RequestData requestData;
    public final ImageLoader dispatcher;

    public static final AtomicInteger requestCount = new AtomicInteger();

    public RequestBuilder(ImageLoader dispatcher, Uri uri, int resourceId) {
        dispatcher.getClass();
        this.dispatcher = dispatcher;
        this.requestData = new holder.RequestData(0);
        this.requestData.uri = uri;
        this.requestData.resourceId = resourceId;
    }

    /**
     * Loads the request into the specified {@link ImageView}, using the memory cache when it
     * already holds the bitmap and queueing a load otherwise.
     *
     * @param target Target ImageView that receives the image.
     */
    public final void into(ImageView target) {
        // This one static builder is shared by every call; the main-thread check below keeps calls
        // from overlapping, and the length is reset to 0 after each key is built.
        StringBuilder keyBuilder = KeyBuilders.keyBuilder;
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
        if (target == null) {
            throw new IllegalArgumentException("Target must not be null.");
        }
        holder.RequestData requestData = this.requestData;
        // With neither a uri nor a resource id, any pending load for this view is cancelled and
        // the view is cleared.
        if (requestData.uri == null && requestData.resourceId == 0) {
            dispatcher.cancelRequest(target);
            target.setImageDrawable(null);
            if (target.getDrawable() instanceof Animatable) {
                ((Animatable) target.getDrawable()).start();
            }
            return;
        }
        requestCount.getAndIncrement();
        // fall back to priority 2 when none was set
        if (requestData.priority == 0) requestData.priority = 2;
        Request request = new Request((Uri) requestData.uri, requestData.resourceId, requestData.priority);
        // Cache key: the uri or resource id followed by a newline.
        Uri uri = request.uri;
        // The key is the uri text or the resource id followed by a newline, so a resource id of 42
        // gives "42\n".
        if (uri != null) {
            String path = uri.toString();
            keyBuilder.ensureCapacity(path.length() + 50);
            keyBuilder.append(path);
        } else {
            keyBuilder.ensureCapacity(50);
            keyBuilder.append(request.resourceId);
        }
        keyBuilder.append('\n');
        String key = keyBuilder.toString();
        keyBuilder.setLength(0);
        CacheEntry entry = dispatcher.cache.lruCache.get(key);
        Bitmap bitmap = null;
        if (entry != null) {
            bitmap = entry.bitmap;
        }

        // 0 reports a cache hit, 1 a miss
        dispatcher.stats.handler.sendEmptyMessage((bitmap != null) ? 0 : 1);

        if (bitmap != null) {
            // On a cache hit, any pending load for this view is cancelled so it cannot overwrite
            // the cached image, and the old drawable is handed to ImageDrawable.
            dispatcher.cancelRequest(target);
            Context context = dispatcher.context;
            Drawable previous = target.getDrawable();
            if (previous instanceof Animatable) {
                ((Animatable) previous).stop();
            }
            target.setImageDrawable(new ImageDrawable(context, bitmap, previous, 1));
            return;
        }
        target.setImageDrawable(null);
        if (target.getDrawable() instanceof Animatable) {
            ((Animatable) target.getDrawable()).start();
        }
        // On a miss, the cache key travels with the action so the loaded bitmap can be stored
        // under the same key.
        ImageAction action = new ImageAction(dispatcher, target, request, key);
        dispatcher.enqueue(action);
    }

}
