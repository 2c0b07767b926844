// Stand-in for the Google Mobile Ads app-open load task: e() starts the load.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class ob_2 {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final AdLoadCallback callback;

    public ob_2(Context context, String adUnitId, AdRequest request, int orientation, AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public void e() {
        AppOpenAd.load(context, adUnitId, request, callback);
    }
}
