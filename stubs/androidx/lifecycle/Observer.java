// Stand-in for AndroidX's Observer: receives the values of a live data.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
