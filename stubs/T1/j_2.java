// Stand-in for Google Mobile Ads' MediationInterstitialListener (obfuscated name T1.j_2; a type only).
package T1;

public interface j_2 {
}
