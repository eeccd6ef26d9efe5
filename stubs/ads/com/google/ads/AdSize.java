// Stand-in for AdMob's banner size: replaces com.google.ads.AdSize; only BANNER is used.
package com.google.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {}

    @Override public String toString() { return "BANNER"; }
}
