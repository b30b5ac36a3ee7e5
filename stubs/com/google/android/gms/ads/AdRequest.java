// Stand-in for Google Mobile Ads' AdRequest: built from its Builder (the number is the builder's kind); the stand-ins load without it.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public Builder(int kind) {
        }
    }

    public AdRequest(Builder builder) {
    }
}
