// Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated name H1.r_2): a() closed, d() shown.
package H1;

public abstract class r_2 {
    public abstract void a();

    public abstract void d();
}
