package image.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.normerex.gpscamerastamp.NVApplication;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One per app: the memory cache, the hit/miss stats and the pool that decodes missed requests.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    public final Context context;
    public final ImageCache cache = new ImageCache();
    public final Stats stats = new Stats();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RequestHandler requestHandler;
    public final PriorityExecutor executor = new PriorityExecutor(3, 3, 0L, TimeUnit.SECONDS,
            new PriorityBlockingQueue(), Executors.defaultThreadFactory());

    /** The pending action of each view; used on the main thread only. */
    public final HashMap<ImageView, ImageAction> targetToAction = new HashMap<>();

    private ImageLoader(Context context) {
        this.context = context;
        this.requestHandler = new FileResourceHandler(context);
    }

    /** The loader of the current app context (a new one if the app context changed). */
    public static synchronized ImageLoader get() {
        if (instance == null || instance.context != NVApplication.appContext) {
            instance = new ImageLoader(NVApplication.appContext);
        }
        return instance;
    }

    public final RequestBuilder load(String uri) {
        return new RequestBuilder(this, uri == null ? null : Uri.parse(uri), 0);
    }

    public final RequestBuilder load(int resourceId) {
        return new RequestBuilder(this, null, resourceId);
    }

    /** Drops the view's pending request, if any. */
    public final void cancelRequest(ImageView target) {
        ImageAction action = targetToAction.remove(target);
        if (action != null) {
            action.future.cancel(false);
        }
    }

    /** Replaces any pending request of the action's view and queues the action on the pool. */
    public final void enqueue(ImageAction action) {
        cancelRequest(action.target);
        targetToAction.put(action.target, action);
        action.future = executor.submit(new PrioritizedRunnable(action));
    }
}
