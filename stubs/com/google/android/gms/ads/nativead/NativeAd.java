// Stand-in for the Google Mobile Ads NativeAd: a blank native ad for a non-empty unit id.
package com.google.android.gms.ads.nativead;

import android.content.Context;

import com.google.android.gms.internal.ads.fb_2;
import com.google.android.gms.internal.ads.j21;

public final class NativeAd {
    public static void load(Context context, String adUnitId, j21 callback) {
        fb_2.load(adUnitId, callback, unit -> new NativeAd());
    }
}
