// Stand-in for the Google Mobile Ads NativeAd: a blank native ad for a non-empty unit id.
package com.google.android.gms.ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.AdLoadCallback;

public final class NativeAd {
    public static void load(Context context, String adUnitId, AdLoadCallback callback) {
        AppOpenAd.deliver(adUnitId, callback, unit -> new NativeAd());
    }
}
