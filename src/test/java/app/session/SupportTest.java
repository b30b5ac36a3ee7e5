/*
 * Plain JUnit tests for session helper types: equality and hash codes of Dependency and
 * SessionDetails, one resume step of SuspendContinuation, and SuspendBlockInvocation passing its
 * stored value to the wrapped block on each call.
 */
package app.session;

import static org.junit.Assert.*;

import app.flow.SuspendBlockInvocation;
import java.util.*;
import kotlin.coroutines.*;
import org.junit.Test;
import subscribers.Subscriber;
import sync.MutexLock;

public class SupportTest {
    @Test
    public void sessionParts() {
        MutexLock m = new MutexLock();
        Dependency a = new Dependency(m);
        Subscriber s = new Subscriber() {};
        assertEquals(a, new Dependency(m));
        // With no subscriber the hash is the lock's hash times 31 plus zero. Setting a subscriber
        // adds its hash and breaks equality with a Dependency that has none.
        assertEquals(m.hashCode() * 31, a.hashCode());
        a.subscriber = s;
        assertNotEquals(a, new Dependency(m));
        assertEquals(m.hashCode() * 31 + s.hashCode(), a.hashCode());
        assertEquals(new SessionDetails("x"), new SessionDetails("x"));
        assertEquals("x".hashCode(), new SessionDetails("x").hashCode());

        SuspendContinuation c = new SuspendContinuation(new SubscriberRegistry(), null);
        DependencyKey k = new DependencyKey("k");
        c.registry.dependencies.put(k, a);
        // Label 1 selects the resume step. Afterwards the label also carries the sign bit, 1 |
        // Integer.MIN_VALUE, and the result maps each dependency key to its subscriber.
        c.label = 1;
        assertEquals(Collections.singletonMap(k, s), c.resumeStep("r"));
        assertEquals(1 | Integer.MIN_VALUE, c.label);
    }

    @Test
    public void invocation() {
        List<Object> seen = new ArrayList<>();
        SuspendBlockInvocation call = new SuspendBlockInvocation((v, k) -> { seen.add(v); return seen.size(); }, "v");
        Continuation<Object> done = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object o) {}
        };
        // The block ignores the receiver argument: null and "s" both record the stored "v", and
        // the block returns the list size.
        assertEquals(1, call.invoke(null, done));
        assertEquals(2, call.invoke("s", done));
        assertEquals(Arrays.asList("v", "v"), seen);
    }
}
