/*
 * Receives the end of a consent flow, whether a form closed or an update failed, and decides
 * whether Mobile Ads starts. Update failures take the same path as dismissals. Kind 20 only
 * forwards to another DispatchCallback, while kinds 18 and 19 log any error before checking
 * consent.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.ralbenia.ralbenia.Activities.SplashActivity;
import com.ralbenia.ralbenia.Utilities.MyApplication;

import adhelper.InterstitialAdHelper;
import admanager.InitCompleteListener;
import app.state.CallbackAdapter;
import consent.FormDismissedListener;
import consent.UpdateFailureListener;

/**
 * Ends a consent request. Kind 18 (target SplashActivity) and kind 19 (target the CallbackAdapter
 * kind 23 holding the InterstitialAdHelper) start ads when consent allows; kind 20 passes an
 * update failure on to its target DispatchCallback.
 */
public final class DispatchCallback implements FormDismissedListener, UpdateFailureListener {
    public final Object target;
    public final int kind;

    public DispatchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onUpdateFailure(FormError error) {
        onConsentFormDismissed(error);
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (this.kind == 20) {
            ((DispatchCallback) this.target).onConsentFormDismissed(error);
            return;
        }
        if (error != null) {
            Log.w("ConsentManager", error.code + ": " + error.getMessage());
        }
        if (this.kind == 18) {
            SplashActivity activity = (SplashActivity) this.target;
            // The consent check runs even when error is set, so a failed update does not by itself
            // stop ads.
            if (activity.consentInfo.canRequestAds()) {
                MobileAds.initialize(activity);
                ((MyApplication) activity.getApplication()).appOpenAdManager.loadAd(activity);
            }
            return;
        }
        InterstitialAdHelper helper = (InterstitialAdHelper) ((CallbackAdapter) this.target).target;
        // getAndSet lets the helper start Mobile Ads at most once, even if several consent
        // callbacks end with ads allowed.
        if (helper.consentManager.canRequestAds() && !helper.mobileAdsStarted.getAndSet(true)) {
            MobileAds.initialize(InterstitialAdHelper.context, new InitCompleteListener());
        }
    }
}
