// Stand-in for Google Play services' binder proxy base: calls carry their arguments in a Parcel and are answered in-process.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy {
    /** Handles call {@code code}, reading arguments from data and writing any answer to reply (null for calls without one). */
    protected abstract void onCall(int code, Parcel data, Parcel reply) throws RemoteException;

    public Parcel obtainData() {
        return Parcel.obtain();
    }

    public Parcel transactAndReadReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        data.setDataPosition(0);
        try {
            onCall(code, data, reply);
        } finally {
            data.recycle();
        }
        reply.setDataPosition(0);
        return reply;
    }

    public void transactOneway(Parcel data, int code) throws RemoteException {
        data.setDataPosition(0);
        try {
            onCall(code, data, null);
        } finally {
            data.recycle();
        }
    }
}
