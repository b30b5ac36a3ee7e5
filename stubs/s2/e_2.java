// Stand-in for Google Mobile Ads' mediation interstitial listener (obfuscated name s2.e_2): forwards to its Va binder x.
package s2;

import com.google.android.gms.internal.ads.Va;

public class e_2 implements T1.j_2 {
    public Va x;
}
