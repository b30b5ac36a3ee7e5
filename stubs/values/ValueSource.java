// Stand-in for an injection library's Provider.
package values;

public interface ValueSource {
    Object get();
}
