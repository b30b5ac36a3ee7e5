// Stand-in for Google Play services maps' UI settings delegate: keeps the settings set over binder calls.
package com.google.android.gms.maps.internal;

import com.google.android.gms.internal.ads.BinderProxy;
import android.os.Parcel;
import android.os.RemoteException;

public final class UiSettingsDelegate extends BinderProxy {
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
