package adhelper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.vl1;

import java.util.concurrent.atomic.AtomicBoolean;

import app.state.ConsentManager;

/**
 * The app's ad helper: the AdMob start that the AdMob settings drive, the banner holder, the exit
 * dialog's native ad and the interstitial shown on channel changes and Back.
 */
public final class InterstitialAdHelper {
    /** The activity of the latest helper. */
    public static Context context;
    /** The InterAd unit from the AdMob settings. */
    public static String interAdUnitId = "";
    public ViewGroup adContainer;
    public AdView adView;
    public ConsentManager consentManager;
    public final AtomicBoolean mobileAdsStarted = new AtomicBoolean(false);

    public InterstitialAdHelper(Activity activity) {
        context = activity;
    }

    /** Fills the template with a native ad, or leaves it hidden when none loads. */
    public final void loadNativeAd(TemplateView template) {
        NativeAd.load(context, vl1.nativeAdId, new AdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                template.setVisibility(View.GONE);
                Log.d("NativeAd", "onAdFailedToLoad: " + error.getMessage());
            }

            @Override
            public void onAdLoaded(Object ad) {
                template.setNativeAd((NativeAd) ad);
            }
        });
    }

    /** Loads an interstitial and shows it on the activity once it has loaded. */
    public final void showAd(Activity activity) {
        InterstitialAd.load(activity, interAdUnitId, new AdRequest.Builder().build(), new AdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("InterstitialAd", "onAdFailedToLoad: " + error.getMessage());
            }

            @Override
            public void onAdLoaded(Object ad) {
                ((InterstitialAd) ad).show(activity);
            }
        });
    }
}
