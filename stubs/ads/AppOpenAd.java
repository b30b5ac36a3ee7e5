// Stand-in for Google Mobile Ads' AppOpenAd (a type only).
package ads;

public class AppOpenAd {
}
