/*
 * Reacts to the show lifecycle of an app open ad held by AppOpenAdManager. After the ad is
 * dismissed or fails to show, it drops the ad and clears isShowing. If the consent manager allows
 * ad requests, it then loads the next ad, using the stored Activity as context.
 */
package ui.ads;

import android.app.Activity;
import android.util.Log;

import app.state.CallbackAdapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AppOpenAdManager manager;
    public final CallbackAdapter owner;

    public FullScreenCallback(AppOpenAdManager appOpenAdManager, CallbackAdapter callbackAdapter, Activity activity) {
        this.manager = appOpenAdManager;
        this.owner = callbackAdapter;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenAdManager appOpenAdManager = this.manager;
        // Clearing appOpenAd first makes isAdAvailable false; otherwise loadAd below would return
        // early without requesting a new ad.
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        if (this.manager.adsClient.canRequestAds()) {
            this.manager.loadAd(this.activity);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        if (this.manager.adsClient.canRequestAds()) {
            this.manager.loadAd(this.activity);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
