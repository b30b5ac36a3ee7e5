// Stand-in for Google Mobile Ads' full-screen content callback wrapper (obfuscated name N1.r_2): carries an H1.r_2 to the ad.
package N1;

public final class r_2 {
    public final H1.r_2 callback;

    public r_2(H1.r_2 callback) {
        this.callback = callback;
    }
}
