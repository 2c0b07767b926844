/*
 * Robolectric tests of MyApplication's process-level work. It initialises OneSignal at start, and
 * its app-open ad manager loads an ad, shows it when the process comes back to the foreground, and
 * replaces it after dismissal or expiry. All tests share one application instance. start()
 * therefore clears the ads client's initialized flag and sets a fixed ad unit id, while
 * background() clears the consent singleton and stops the process lifecycle. allowAds() marks the
 * client initialized and stores a consent status, and foreground() then sends ON_STOP followed by
 * ON_START to simulate a return to the app.
 */
package com.ralbenia.ralbenia.Utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.state.ConsentManager;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.vl1;
import com.onesignal.OneSignal;
import com.onesignal.internal.OneSignalImp;
import ui.ads.AppOpenAdManager;
import ui.ads.FullScreenCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private MyApplication app;
    private AppOpenAdManager manager;
    private Activity activity;

    @Before
    public void start() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        manager = app.appOpenAdManager;
        // The manager survives between tests on the shared application, so its client's state is
        // put back to uninitialized each time.
        manager.adsClient.state.initialized = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        vl1.appOpenAdId = "app-open-unit";
    }

    @After
    public void background() {
        ConsentManager.instance = null;
        // Leaves the process stopped, so the next test's foreground() produces a real ON_START.
        lifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    private static LifecycleRegistry lifecycle() {
        // The cast exposes the registry, so tests can push lifecycle events by hand.
        return (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    }

    private void allowAds() {
        manager.adsClient.state.initialized = true;
        // commit() writes synchronously, so the stored value 1 under consent_status is visible
        // before the next step runs.
        manager.adsClient.state.storage.prefs.edit().putInt("consent_status", 1).commit();
    }

    private static void foreground() {
        // ON_STOP comes first so that ON_START is a real transition even if the process was
        // already started.
        lifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    private static boolean logged(String message) {
        // Searches the logs of every tag for an exact message match.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startInitsOneSignalObservesForegroundAndMakesAdManager() {
        // The permission answer resumes on the main thread through ResumeCallback and AdResultConsumer.
        ShadowLooper.idleMainLooper();
        assertNotNull(((OneSignalImp) OneSignal.oneSignal.getValue()).getNotifications());

        allowAds();
        foreground();
        // The load starts at the foreground event itself, before any posted work has run.
        assertTrue(manager.isLoading);
        ShadowLooper.idleMainLooper();
        assertNotNull(manager.appOpenAd);
    }

    @Test
    public void appOpenAdLoadsShowsOnForegroundAndReloadsAfterDismissal() {
        allowAds();
        manager.loadAd(activity);
        assertTrue(manager.isLoading);
        ShadowLooper.idleMainLooper();
        AppOpenAd first = manager.appOpenAd;
        assertTrue(manager.isAdAvailable());
        assertFalse(manager.isLoading);

        // With a fresh ad loaded, the return to foreground shows it at once, and the manager
        // installs its FullScreenCallback before showing.
        foreground();
        assertTrue(manager.isShowing);
        assertTrue(first.getFullScreenContentCallback() instanceof FullScreenCallback);
        // Idling runs both the show and the dismiss callbacks, which log their messages and then
        // trigger a new load.
        ShadowLooper.idleMainLooper();
        assertTrue(logged("onAdShowedFullScreenContent."));
        assertTrue(logged("onAdDismissedFullScreenContent."));
        assertFalse(manager.isShowing);
        assertNotNull(manager.appOpenAd);
        // A different instance proves a new ad was loaded after dismissal, rather than the shown
        // one being kept.
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void adOlderThanFourHoursIsNotShownButReplaced() {
        manager.loadAd(activity);
        ShadowLooper.idleMainLooper();
        AppOpenAd old = manager.appOpenAd;
        // Moving the load time back four hours makes the ad just over four hours old, which
        // isAdAvailable() rejects.
        manager.loadTime -= 4 * 60 * 60 * 1000L;
        assertFalse(manager.isAdAvailable());

        foreground();
        // A stale ad is not shown when the process returns to the foreground.
        assertFalse(manager.isShowing);
        manager.loadAd(activity);
        ShadowLooper.idleMainLooper();
        assertNotSame(old, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void failedLoadClearsLoadingSoTheNextLoadRuns() {
        // With this id the load fails; isLoading must end up false, or the second loadAd below
        // would be skipped.
        vl1.appOpenAdId = "";
        manager.loadAd(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isLoading);
        assertNull(manager.appOpenAd);

        vl1.appOpenAdId = "app-open-unit";
        manager.loadAd(activity);
        ShadowLooper.idleMainLooper();
        assertNotNull(manager.appOpenAd);
    }
}
