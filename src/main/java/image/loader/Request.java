package image.loader;

import android.net.Uri;

import java.util.Iterator;
import java.util.List;

/** Represents an image request. */
public final class Request {

  /**
   * Target URI for the request.
   */
  public final Uri uri;

  /**
   * Target resource id for the request.
   */
  public final int resourceId;

  public final List transformations;

  /**
   * Never 0 when built through RequestBuilder.into, which substitutes 2 for an unset priority.
   */
  public final int priority;

  public Request(Uri uri, int resourceId, int priority) {
    this.uri = uri;
    this.resourceId = resourceId;
    this.transformations = null;
    this.priority = priority;
  }

  /**
   * A positive resource id takes precedence over the uri. With no positive id, a null uri prints
   * as "null", e.g. "Request{null}".
   */
  @Override public final String toString() {
    StringBuilder result = new StringBuilder("Request{");
    if (resourceId > 0) {
      result.append(resourceId);
    } else {
      result.append(uri);
    }

    // Always null from the constructor; any entry here fails.
    if (transformations != null && !transformations.isEmpty()) {
      Iterator iterator = transformations.iterator();
      if (iterator.hasNext()) {
        if (iterator.next() == null) {
          result.append(' ');
          throw new NullPointerException();
        }
        throw new ClassCastException();
      }
    }

    result.append('}');

    return result.toString();
  }
}
