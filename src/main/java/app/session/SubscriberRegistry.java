package app.session;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dependencies by key, each with the subscriber it currently holds.
 */
public final class SubscriberRegistry
{
	public final Map<DependencyKey, Dependency> dependencies = new LinkedHashMap<>();

	/**
	 * Each key's current subscriber, read under its dependency's mutex.
	 */
	public final Object getSubscribers(SuspendContinuation continuation)
	{
		Map<DependencyKey, Object> subscribers = new LinkedHashMap<>();
		continuation.sourceMap = this.dependencies;
		continuation.targetMap = subscribers;
		for (Map.Entry<DependencyKey, Dependency> entry : this.dependencies.entrySet())
		{
			Dependency dependency = entry.getValue();
			continuation.key = entry.getKey();
			continuation.lock = dependency.mutex;
			dependency.mutex.lock();
			try
			{
				subscribers.put(entry.getKey(), dependency.subscriber);
			}
			finally
			{
				dependency.mutex.unlock();
			}
		}
		return subscribers;
	}
}
