// Stand-in for the Google Mobile Ads InterstitialAd: a blank full-screen ad for a non-empty unit id.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.AdLoadCallback;

public final class InterstitialAd extends AppOpenAd {
    public InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        AppOpenAd.deliver(adUnitId, callback, InterstitialAd::new);
    }
}
