// Stand-in for Google Play services' LifecycleDelegate: the created map's lifecycle steps.
package com.google.android.gms.dynamic;

public interface LifecycleDelegate {
    void onCreate(android.os.Bundle savedInstanceState);

    void onResume();
}
