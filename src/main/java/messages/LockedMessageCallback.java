/*
 * Handler callback that, for what code 0 with no object, enters the target's lock and then throws.
 * Other codes return false.
 */
package messages;

import sync.LockOwner;

import android.os.Handler;
import android.os.Message;

public final class LockedMessageCallback implements Handler.Callback {

    public final LockOwner target;

    public LockedMessageCallback(LockOwner target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        // A non-null object with code 0 raises ClassCastException before the lock is taken.
        if (message.obj != null) {
            throw new ClassCastException();
        }
        synchronized (target.lock) {
            // The lock is released as the NullPointerException leaves the synchronized block.
            throw null;
        }
    }

}
