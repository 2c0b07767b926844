/*
 * Runs at launch to start the ad SDKs and the splash timer. onCreate initializes Unity Ads,
 * subscribes listeners to the remote "MonetagOpenAd" and "AdMob" entries, starts the countdown and
 * asks the consent manager for an update. Mobile Ads and the application's app-open ad are started
 * at once only when the consent manager already allows ad requests.
 */
package com.ralbenia.ralbenia.Activities;

import android.os.Bundle;

import co.dorvobex.appopen.AppOpenLoader;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.ralbenia.ralbenia.R;
import com.ralbenia.ralbenia.Utilities.MyApplication;

import remote.RemoteDatabase;

import lorsaria.SplashCountdownTimer;
import lorsaria.SplashAdConfigListener;

import androidx.appcompat.app.AppCompatActivity;

import unityads.UnityAdsConfig;
import unityads.UnityAdsInitListener;

import unityads.UnityAdHelper;

import java.lang.ref.WeakReference;

import app.state.ConsentManager;
import app.state.CallbackAdapter;

import adhelper.InterstitialAdHelper;

import callbacks.DispatchCallback;

/**
 * Starts the ad SDKs, the splash timer and consent gathering.
 */
public class SplashActivity extends AppCompatActivity {
    public UnityAdHelper unityAdsHelper;
    public static WeakReference activityRef;
    public long startTimeMillis;
    public ConsentManager consentInfo;
    /**
     * Static so that MainActivity can pass it to app-open auto-show; this class reads it nowhere
     * and assigns it nowhere.
     */
    public static AppOpenLoader appOpenLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        activityRef = new WeakReference(this);
        unityAdsHelper = new UnityAdHelper(this);
        UnityAdHelper unityHelper = unityAdsHelper;
        // Unboxes the Boolean, so a null testMode would throw here.
        boolean testMode = UnityAdsConfig.testMode.booleanValue();
        IUnityAdsInitializationListener listener = new UnityAdsInitListener();
        // Unity Ads starts with the helper's context and the test-mode flag, and reports its
        // result to UnityAdsInitListener.
        UnityAds.initialize(unityHelper.context, "YOUR_UNITY_GAME_ID", testMode, listener);
        RemoteDatabase.getInstance().getReference("MonetagOpenAd").addListener(new SplashAdConfigListener(this));
        InterstitialAdHelper adHelper = new InterstitialAdHelper(this);
        RemoteDatabase.getInstance().getReference("AdMob").addListener(new CallbackAdapter(adHelper, 23));
        new SplashCountdownTimer(this).start();
        this.consentInfo = ConsentManager.getInstance(getApplicationContext());
        // DispatchCallback receives the outcome of the consent update when it completes.
        consentInfo.requestConsentInfoUpdate(this, new DispatchCallback(this, 18));
        // Checked right after the update request, so this branch covers consent the manager
        // already allows at this point.
        if (consentInfo.canRequestAds()) {
            MobileAds.initialize(this);
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
        }
    }
}
