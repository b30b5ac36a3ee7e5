/*
 * Wraps one cached bitmap; MemoryCache sizes the entry by its byte count.
 */
package image.loader;

import android.graphics.Bitmap;

public final class CacheEntry {

    public final Bitmap bitmap;

    public CacheEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
