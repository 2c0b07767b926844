/*
 * Reads the ad settings from a database snapshot into the static AdConfig fields and, when the
 * app-open ad is enabled, creates and starts the loader kept statically on SplashActivity. A
 * cancelled read is handed to AdConfigErrorLogger with variant 0 and run on the activity's UI
 * thread.
 */
package lorsaria;

import android.util.Log;

import co.dorvobex.appopen.DorvobexAppOpen;

import com.ralbenia.ralbenia.Activities.SplashActivity;

import database.DatabaseFailure;
import database.ValueListener;

import data.Snapshot;

import app.state.AdConfig;

public final class SplashAdConfigListener implements ValueListener {
    public final SplashActivity activity;

    public SplashAdConfigListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // database.ValueListener
    public final void onDataChange(Snapshot snapshot) {
        // When the snapshot does not exist nothing is updated, so AdConfig keeps whatever values
        // it held before.
        if (snapshot.exists()) {
            String str = (String) snapshot.child("monetagAppOpenAdUnit").getValue(String.class);
            Boolean bool = Boolean.TRUE.equals(snapshot.child("isMonetagOpenAdEnabled").getValue(Boolean.class));
            AdConfig.isMonetagOpenAdEnabled = bool;
            AdConfig.monetagAppOpenAdUnit = str;
            // A missing flag counts as false. The ad unit must be a decimal string such as "12345",
            // because Long.parseLong throws otherwise.
            if (bool) {
                // SplashCountdownTimer.onFinish passes this static loader to startAutoShow when
                // the flag is true, so it must be assigned before the countdown ends.
                SplashActivity.appOpenLoader = DorvobexAppOpen.Companion.createLoader(Long.parseLong(AdConfig.monetagAppOpenAdUnit));
                SplashActivity.appOpenLoader.startLoading();
                return;
            }
            Log.d("Monetag OpenAd", "not loaded");
        }
    }

    @Override // database.ValueListener
    public final void onCancelled(DatabaseFailure failure) {
        activity.runOnUiThread(new AdConfigErrorLogger(failure, 0));
    }
}
