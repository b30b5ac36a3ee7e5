/*
 * Value holder pairing a fixed mutex with a subscriber that starts null and can be assigned later.
 * Equality and hash use both fields, so assigning the subscriber after the object is stored in a
 * hash-based collection changes its hash.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import subscribers.Subscriber;
import sync.MutexLock;

public final class Dependency
{
	public final MutexLock mutex;
	public Subscriber subscriber;

	public Dependency(MutexLock mutex)
	{
		this.mutex = mutex;
		this.subscriber = null;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this != obj)
		{
			if (obj instanceof Dependency)
			{
				Dependency dependency = (Dependency) obj;
				if (this.mutex.equals(dependency.mutex) && Intrinsics.areEqual(this.subscriber, dependency.subscriber))
				{
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// A null subscriber adds 0, matching the null-tolerant comparison in equals.
		return (this.mutex.hashCode() * 31) + (this.subscriber == null ? 0 : this.subscriber.hashCode());
	}

	@Override
	public final String toString()
	{
		return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
	}
}
