// Stand-in for Google Mobile Ads' banner AdListener (obfuscated name H1.c_2): h() is "loaded".
package H1;

public abstract class c_2 {
    public abstract void h();
}
