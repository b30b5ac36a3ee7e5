// Stand-in for Google Mobile Ads' ad manager delegate (obfuscated name N1.J): q2 sets the full-screen content callback.
package N1;

import android.os.RemoteException;

public class J {
    public r_2 contentCallback;

    public void q2(r_2 callback) throws RemoteException {
        contentCallback = callback;
    }
}
