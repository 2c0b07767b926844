/*
 * Initializes OneSignal and requests notification permission, then tracks the foreground activity
 * and the process lifecycle to show app-open ads. The activity callbacks keep currentActivity
 * pointing at the last started activity, except while an ad is showing. When the process returns
 * to the foreground, onStart shows the ad held by appOpenAdManager if one is available, or
 * requests a new one when consent allows. The empty callbacks exist only to satisfy the two
 * interfaces.
 */
package com.ralbenia.ralbenia.Utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.onesignal.OneSignal;
import com.onesignal.internal.OneSignalImp;
import com.onesignal.notifications.internal.NotificationsManager;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralbenia.ralbenia.R;

import ui.ads.AdResultConsumer;
import ui.ads.FullScreenCallback;
import ui.ads.AppOpenAdManager;

import kotlin.Lazy;

import coroutine.bridge.ResumeCallback;

import app.state.CallbackAdapter;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    /**
     * Last started activity; left unchanged while an ad is showing, so the activity the ad opens
     * is not recorded here.
     */
    public Activity currentActivity;
    public static boolean firstAdShown;
    public static AppOpenAd loadedAppOpenAd;

    @Override
    public final void onCreate() {
        super.onCreate();
        String appId = getString(R.string.ONESIGNAL_APP_ID);
        Lazy oneSignal = OneSignal.oneSignal;
        ((OneSignalImp) oneSignal.getValue()).initWithContext(this, appId);
        // OneSignal's instance is taken from its Lazy and cast to the implementation class to
        // reach init and notifications.
        NotificationsManager notifications = ((OneSignalImp) oneSignal.getValue()).getNotifications();
        AdResultConsumer permissionConsumer = new AdResultConsumer();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Calls the suspend permission request from Java by passing a continuation that resumes
        // AdResultConsumer on the main dispatcher.
        notifications.requestPermission(true, new ResumeCallback(permissionConsumer, mainDispatcher));

        registerActivityLifecycleCallbacks(this);
        // The process-level observer makes onStart fire when the whole app comes to the
        // foreground, not on each activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }

    // Shows the app open ad when the app comes to the foreground, or loads one if none is ready
    @Override
    public final void onStart(LifecycleOwner owner) {
        Activity activity = this.currentActivity;
        CallbackAdapter callback = new CallbackAdapter(appOpenAdManager, 25);

        // Prevents a second ad from being shown over one that is already on screen.
        if (appOpenAdManager.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        if (!appOpenAdManager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // Loads only when consent allows; this foreground event then shows nothing, even if
            // the load finishes quickly.
            if (appOpenAdManager.adsClient.canRequestAds()) {
                // The load uses the activity recorded by onActivityStarted, reached through the
                // manager's application reference.
                appOpenAdManager.loadAd(appOpenAdManager.application.currentActivity);
            }
            return;
        }

        Log.d("AppOpenAdManager", "Will show ad.");
        AppOpenAd appOpenAd = appOpenAdManager.appOpenAd;
        appOpenAd.setFullScreenContentCallback(new FullScreenCallback(
                appOpenAdManager,
                callback,
                activity
        ));
        // Set before show() so that onActivityStarted leaves currentActivity unchanged while the
        // ad is up.
        appOpenAdManager.isShowing = true;
        appOpenAd.show(activity);
    }



    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }


}
