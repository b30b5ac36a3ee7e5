// Stand-in for Google Play services maps' RuntimeRemoteException (obfuscated name a_2): a RemoteException rethrown unchecked.
package A2;

import android.os.RemoteException;

public final class a_2 extends RuntimeException {
    public a_2(RemoteException e) {
        super(e);
    }
}
