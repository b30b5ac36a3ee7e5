// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated name S1.b_2): b(error) failed, c(ad) loaded.
package S1;

public abstract class b_2 {
    public abstract void b(H1.j_2 error);

    public abstract void c(Object ad);
}
