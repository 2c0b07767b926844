/*
 * Receives app open ad load results and routes them by mode. Mode 0 stores the ad in the
 * application-wide slot and shows it once on the Activity held in state. Any other mode hands the
 * ad to the AppOpenAdManager in state and clears its loading flag. onAdLoaded sends both modes to
 * handleLoadedAd, while onAdFailedToLoad does nothing in mode 0.
 */
package ui.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.LoadAdError;
import com.ralbenia.ralbenia.Utilities.MyApplication;

import java.util.Date;

public final class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {
    // mode 0: state is the Activity to show the ad on; otherwise state is the AppOpenAdManager
    public final int mode;
    public final Object state;

    public AdLoadCallback(Object state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    public final void handleLoadedAd(AppOpenAd ad) {
        switch (this.mode) {
            case 0:
                MyApplication.loadedAppOpenAd = ad;
                // firstAdShown is set only after show, so only the first mode-0 load is shown;
                // later loads just replace the stored ad.
                if (!MyApplication.firstAdShown) {
                    MyApplication.loadedAppOpenAd.show((Activity) this.state);
                    MyApplication.firstAdShown = true;
                }
                return;
            default:
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.state;
                appOpenAdManager.appOpenAd = ad;
                appOpenAdManager.isLoading = false;
                // isAdAvailable measures the ad's age from this moment.
                appOpenAdManager.loadTime = new Date().getTime();
                Log.d("AppOpenAdManager", "onAdLoaded.");
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.mode) {
            case 0:
                return;
            default:
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.state;
                // Clearing isLoading lets the next loadAd call start a new request; appOpenAd
                // keeps whatever it held before.
                appOpenAdManager.isLoading = false;
                Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        switch (this.mode) {
            case 0:
                handleLoadedAd((AppOpenAd) loaded);
                return;
            default:
                handleLoadedAd((AppOpenAd) loaded);
                return;
        }
    }
}
