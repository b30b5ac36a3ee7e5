// Stand-in for Google Play services maps' map delegate: holds the map's state and answers binder calls from it.
package com.google.android.gms.maps.internal;

import com.google.android.gms.internal.ads.BinderProxy;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMapDelegate extends BinderProxy {
    public final View view;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    /** 1 normal, 2 satellite, 3 terrain, 4 hybrid. */
    public int mapType = 1;
    public boolean myLocationEnabled;

    public GoogleMapDelegate(View view) {
        this.view = view;
    }

    @Override
    protected void onCall(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 15) {
            reply.writeInt(mapType);
        } else if (code == 22) {
            myLocationEnabled = data.readInt() != 0;
            view.postInvalidate();
        } else {
            throw new RemoteException("Unknown map call " + code);
        }
    }
}
