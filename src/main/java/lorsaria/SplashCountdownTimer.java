/*
 * A five-second splash countdown. Each tick stores the remaining seconds on the activity; on
 * finish it starts loading the Unity interstitial, starts the Monetag app-open auto-show if
 * AdConfig enables it, then opens MainActivity and closes the splash. The auto-show relies on
 * SplashAdConfigListener having already set SplashActivity.appOpenLoader.
 */
package lorsaria;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import co.dorvobex.appopen.DorvobexAppOpen;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.ralbenia.ralbenia.Activities.MainActivity;
import com.ralbenia.ralbenia.Activities.SplashActivity;

import app.state.AdConfig;

import unityads.UnityAdHelper;

import ads.UnityAdsState;

import java.util.concurrent.TimeUnit;

public final class SplashCountdownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountdownTimer(SplashActivity splashActivity) {
        // Total 5000 ms with a tick every 1000 ms.
        super(5000L, 1000L);
        this.activity = splashActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        SplashActivity splashActivity = activity;
        // Clears the countdown value that onTick kept updating.
        splashActivity.startTimeMillis = 0;
        UnityAdHelper helper = splashActivity.unityAdsHelper;
        Boolean adsReady = UnityAdsState.ready;
        UnityAds.load("InterSplash", (IUnityAdsLoadListener) helper.loadListener);
        if (AdConfig.isMonetagOpenAdEnabled) {
            DorvobexAppOpen.Companion.startAutoShow(SplashActivity.appOpenLoader);
        } else {
            Log.d("Monetag OpenAd", "not loaded");
        }
        // Finishing the splash after starting MainActivity removes it from the back stack, so
        // pressing back does not return to it.
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // remaining whole seconds, rounded up
        activity.startTimeMillis = TimeUnit.MILLISECONDS.toSeconds(j) + 1;
    }
}
