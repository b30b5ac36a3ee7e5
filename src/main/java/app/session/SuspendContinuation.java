/*
 * Saved state for a suspended call to SubscriberRegistry.getSubscribers. The fields carry that
 * call's step label and working values across suspensions. Resuming stores the result and calls
 * getSubscribers again with this object.
 */
package app.session;

import coroutines.ContinuationBase;
import sync.Lock;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends ContinuationBase
{

	public int label;

	public Object result;

	public Object current;

	public Map sourceMap;

	public Map targetMap;

	public DependencyKey key;

	public Lock lock;

	public Iterator iterator;

	public final SubscriberRegistry registry;


	public SuspendContinuation(SubscriberRegistry registry, ContinuationBase completion)
	{
		super(completion);
		this.registry = registry;
	}

	@Override
	public final Object resumeStep(Object obj)
	{
		this.result = obj;
		// OR-ing in the sign bit keeps the lower bits of label, so the step number survives
		// alongside the flag.
		this.label |= Integer.MIN_VALUE;
		return this.registry.getSubscribers(this);
	}
}
