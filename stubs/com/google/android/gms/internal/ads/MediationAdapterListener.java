// Stand-in for Google Mobile Ads' mediation adapter listener binder: onAdClosed() and onAdOpened().
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface MediationAdapterListener {
    void onAdClosed() throws RemoteException;

    void onAdOpened() throws RemoteException;
}
