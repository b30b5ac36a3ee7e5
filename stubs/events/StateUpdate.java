// Stand-in for a library's state-update event.
package events;

public class StateUpdate {
}
