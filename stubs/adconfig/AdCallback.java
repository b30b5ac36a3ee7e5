// Stand-in for Google Mobile Ads' AdRequest.Builder (the number is the builder's kind).
package adconfig;

public final class AdCallback {
    public AdCallback(int kind) {
    }
}
