/*
 * Abstract callback with two hooks: one takes a string event, the other a state update.
 */
package app.listener;

import events.StateUpdate;

public abstract class StateListener
{
	public abstract void onEvent(String str);

	public abstract void onUpdate(StateUpdate stateUpdate);
}
