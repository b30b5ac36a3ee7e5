// Stand-in for the consent SDK's consent form holder (obfuscated name jr; a type with its constructor only).
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class jr {
    public jr(Activity activity, callback.StateUpdate stateUpdate) {
    }
}
