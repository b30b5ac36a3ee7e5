// Stand-in for Google Mobile Ads' mediation adapter listener binder (obfuscated name Va): c() closed, l() opened.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Va {
    void c() throws RemoteException;

    void l() throws RemoteException;
}
