// Stand-in for Google Mobile Ads' AdRequest: built from its builder (adconfig.AdCallback); the stand-ins load without it.
package adrequest;

public final class AdRequest {
    public AdRequest(adconfig.AdCallback builder) {
    }
}
