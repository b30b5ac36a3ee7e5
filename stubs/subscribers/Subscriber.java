// Stand-in for a session subscriber of the sessions library.
package subscribers;

public interface Subscriber {
}
