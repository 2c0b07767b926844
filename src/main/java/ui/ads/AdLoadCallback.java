package ui.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.fb_2;
import com.google.android.gms.internal.ads.j21;
import com.ralbenia.ralbenia.Utilities.MyApplication;

import java.util.Date;

public final class AdLoadCallback extends j21 {
    // mode 0: state is the Activity to show the ad on; otherwise state is the AppOpenAdManager
    public final int mode;
    public final Object state;

    public AdLoadCallback(Object state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    public final void handleLoadedAd(fb_2 ad) {
        switch (this.mode) {
            case 0:
                MyApplication.loadedAppOpenAd = ad;
                // Only the first ad loaded in mode 0 has b() called with the state Activity; later
                // loads just replace the stored ad.
                if (!MyApplication.firstAdShown) {
                    MyApplication.loadedAppOpenAd.b((Activity) ((Context) this.state));
                    MyApplication.firstAdShown = true;
                }
                return;
            default:
                // Sets the start time for isAdAvailable's four-hour window and clears isLoading so
                // loadAd can run again.
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.state;
                appOpenAdManager.appOpenAd = ad;
                appOpenAdManager.isLoading = false;
                appOpenAdManager.loadTime = new Date().getTime();
                Log.d("AppOpenAdManager", "onAdLoaded.");
                return;
        }
    }

    @Override
    public final void q(b3.i_2 error) {
        switch (this.mode) {
            case 0:
                return;
            default:
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.state;
                // Clearing isLoading on failure lets the next loadAd call retry; mode 0 ignores
                // failures.
                appOpenAdManager.isLoading = false;
                Log.d("AppOpenAdManager", "onAdFailedToLoad: " + (String) error.c);
                return;
        }
    }

    @Override
    public final void r(Object loaded) {
        switch (this.mode) {
            case 0:
                handleLoadedAd((fb_2) loaded);
                return;
            default:
                handleLoadedAd((fb_2) loaded);
                return;
        }
    }
}
