// Stand-in for Google Play services maps' UI settings delegate (obfuscated name c_2): keeps the settings set over binder calls.
package z2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.I5;

public final class c_2 extends I5 {
    public boolean myLocationButtonEnabled = true;
    public boolean mapToolbarEnabled = true;
    public boolean rotateGesturesEnabled = true;

    @Override
    protected void onCall(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 3) {
            myLocationButtonEnabled = data.readInt() != 0;
        } else if (code == 18) {
            mapToolbarEnabled = data.readInt() != 0;
        } else {
            throw new RemoteException("Unknown UI settings call " + code);
        }
    }
}
