package ui.ads;

import android.app.Activity;
import android.util.Log;

import app.state.CallbackAdapter;

import v3.l_2;

/**
 * Resets AppOpenAdManager after an app open ad is dismissed or fails to show, then preloads the
 * next one.
 */
public final class FullScreenCallback extends h.e_2 {
    public final Activity activity;
    public final AppOpenAdManager manager;
    public final CallbackAdapter owner;

    public FullScreenCallback(AppOpenAdManager appOpenAdManager, CallbackAdapter callbackAdapter, Activity activity) {
        super(2);
        this.manager = appOpenAdManager;
        this.owner = callbackAdapter;
        this.activity = activity;
    }

    @Override // h.e_2
    public final void g() {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.owner.getClass();
        // appOpenAd must be cleared first, because loadAd returns early while an ad is still
        // available. A reload happens only if the consent manager allows ad requests.
        if (this.manager.adsClient.canRequestAds()) {
            this.manager.loadAd(this.activity);
        }
    }

    @Override // h.e_2
    public final void i(l_2 error) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + (String) error.c);
        this.owner.getClass();
        if (this.manager.adsClient.canRequestAds()) {
            this.manager.loadAd(this.activity);
        }
    }

    @Override // h.e_2
    public final void k() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
