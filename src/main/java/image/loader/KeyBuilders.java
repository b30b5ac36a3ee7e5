package image.loader;

public final class KeyBuilders {

    /** Shared by every into() on the main thread to build cache keys. */
    public static final StringBuilder keyBuilder = new StringBuilder();
}
