/*
 * Base for loaders that claim requests through canHandle and load them; by default they do not
 * retry.
 */
package image.loader;

import android.net.NetworkInfo;

public abstract class RequestHandler {

  public abstract boolean canHandle(Request data);

  public abstract LoadResult load(Request data, int networkPolicy);

  public int getRetryCount() {
    return 0;
  }

  public boolean shouldRetry(NetworkInfo info) {
    return false;
  }
}
