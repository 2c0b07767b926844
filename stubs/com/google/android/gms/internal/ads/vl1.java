// Stand-in for the Google Mobile Ads holder of the ad ids from the AdMob settings, and its null check.
package com.google.android.gms.internal.ads;

public final class vl1 {
    public static String appId = "";
    public static String appOpenAdId = "";
    public static String nativeAdId = "";
    public static int numberClickValue;

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
