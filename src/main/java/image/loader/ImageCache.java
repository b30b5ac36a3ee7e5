package image.loader;

/** The loader's cache: a memory cache of decoded bitmaps by request key. */
public final class ImageCache {

    public final MemoryCache lruCache = new MemoryCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7));
}
