package app.session;

/**
 * Names one dependency in a SubscriberRegistry.
 */
public final class DependencyKey
{
	public final String name;

	public DependencyKey(String name)
	{
		this.name = name;
	}

	@Override
	public final String toString()
	{
		return "DependencyKey(name=" + this.name + ")";
	}
}
