// Stand-in for Google Mobile Ads' banner sizes (com.google.android.gms.ads.AdSize): the constants only.
package com.google.android.gms.ads;

/**
 * These sizes carry no width or height, unlike the SDK's AdSize, where BANNER is 320x50.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize FULL_BANNER = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize FLUID = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
