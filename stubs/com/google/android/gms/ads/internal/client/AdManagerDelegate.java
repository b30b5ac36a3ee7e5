// Stand-in for Google Mobile Ads' ad manager delegate: holds the full-screen content callback.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public class AdManagerDelegate {
    public FullScreenContentCallbackWrapper contentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallbackWrapper callback) throws RemoteException {
        contentCallback = callback;
    }
}
