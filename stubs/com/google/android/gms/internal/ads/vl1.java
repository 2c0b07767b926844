// Stand-in for the Google Mobile Ads holder of the ad ids (n app id, p app-open unit, o native unit, m click value) and its null check.
package com.google.android.gms.internal.ads;

public final class vl1 {
    public static String n = "";
    public static String p = "";
    public static String o = "";
    public static int m;

    public static void h(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
