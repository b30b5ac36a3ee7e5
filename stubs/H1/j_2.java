// Stand-in for Google Mobile Ads' LoadAdError (obfuscated name H1.j_2): a failed ad load.
package H1;

public class j_2 {
}
