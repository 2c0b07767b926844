// Stand-in for the Google Mobile Ads app-open load task: e() starts the load.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class ob_2 {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final j21 callback;

    public ob_2(Context context, String adUnitId, AdRequest request, int orientation, j21 callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public void e() {
        fb_2.a(context, adUnitId, request, callback);
    }
}
