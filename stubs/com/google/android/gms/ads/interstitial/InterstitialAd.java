// Stand-in for the Google Mobile Ads InterstitialAd: a blank full-screen ad for a non-empty unit id.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.fb_2;
import com.google.android.gms.internal.ads.j21;

public final class InterstitialAd extends fb_2 {
    public InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, j21 callback) {
        fb_2.load(adUnitId, callback, InterstitialAd::new);
    }
}
