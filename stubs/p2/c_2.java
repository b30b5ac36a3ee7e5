// Stand-in for Google Play services' LifecycleDelegate (obfuscated name c_2): the created map's lifecycle steps.
package p2;

public interface c_2 {
    void onCreate(android.os.Bundle savedInstanceState);

    void onResume();
}
