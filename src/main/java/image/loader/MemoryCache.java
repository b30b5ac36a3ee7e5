package image.loader;

import android.util.LruCache;

/** Least recently used bitmaps by request key, bounded by their byte size. */
public final class MemoryCache extends LruCache<String, CacheEntry> {

    public MemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override protected final int sizeOf(String key, CacheEntry entry) {
        return entry.bitmap.getByteCount();
    }
}
