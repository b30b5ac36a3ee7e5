// Stand-in for the consent SDK's consent form holder (a type with its constructor only).
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class ConsentFormHolder {
    public ConsentFormHolder(Activity activity, callback.StateUpdate stateUpdate) {
    }
}
