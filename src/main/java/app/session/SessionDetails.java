/*
 * Wraps a session id string; equality, hash and text form all come from that id.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails
{
	public final String sessionId;

	public SessionDetails(String str)
	{
		this.sessionId = str;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof SessionDetails))
		{
			return false;
		}
		return Intrinsics.areEqual(this.sessionId, ((SessionDetails) obj).sessionId);
	}

	@Override
	public final int hashCode()
	{
		// Unlike equals, this dereferences sessionId directly, so a null id throws here.
		return this.sessionId.hashCode();
	}

	@Override
	public final String toString()
	{
		return "SessionDetails(sessionId=" + this.sessionId + ")";
	}
}
