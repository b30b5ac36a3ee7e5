/*
 * Decodes a request into a bitmap on the loader's pool threads. It uses the resource id when one
 * is set and the uri's file path otherwise.
 */
package image.loader;

import android.content.Context;
import android.graphics.BitmapFactory;

/** Decodes file uris ("file:///...") from their path and resource ids from the app's resources. */
public final class FileResourceHandler extends RequestHandler {

    public final Context context;

    public FileResourceHandler(Context context) {
        this.context = context;
    }

    @Override public final boolean canHandle(Request data) {
        // A nonzero resource id short-circuits the check, so the uri is read only for uri
        // requests.
        return data.resourceId != 0 || "file".equals(data.uri.getScheme());
    }

    @Override public final LoadResult load(Request data, int networkPolicy) {
        if (data.resourceId != 0) {
            return new LoadResult(BitmapFactory.decodeResource(context.getResources(), data.resourceId));
        }
        // decodeFile returns null when the path cannot be decoded, and LoadResult carries that as
        // a failed load.
        return new LoadResult(BitmapFactory.decodeFile(data.uri.getPath()));
    }
}
