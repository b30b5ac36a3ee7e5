package holder;

/**
 * What a RequestBuilder collects before into(): the uri or resource id to load and its priority.
 */
public final class RequestData {

    public Object uri;
    public int resourceId;
    public int priority;

    public RequestData(int priority) {
        this.priority = priority;
    }
}
