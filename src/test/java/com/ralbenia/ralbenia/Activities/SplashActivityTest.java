/*
 * Robolectric tests of SplashActivity's startup. The splash reads a JSON settings document from
 * the file named by the "ralbenia.settings" system property and hands its AdMob and MonetagOpenAd
 * nodes to listeners that copy ad ids and flags into static fields. After five seconds it starts
 * MainActivity and finishes. Each test writes its own file with settings(); reset() clears the
 * static fields the tests assert on, and clear() removes the property so no test reads a stale
 * path. The cases are a full document, a missing node or file, a rewrite of the file while the
 * splash runs, and the AdMob listener alone with ads disabled.
 */
package com.ralbenia.ralbenia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import adhelper.InterstitialAdHelper;
import ads.UnityAdsState;
import app.state.AdConfig;
import app.state.CallbackAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralbenia.ralbenia.R;
import com.ralbenia.ralbenia.Utilities.MyApplication;
import com.google.android.gms.internal.ads.vl1;
import remote.RemoteDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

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
public class SplashActivityTest {
    /**
     * A shared prefix of the AdMob node that stops after "AdsEnabled":, so each test appends true
     * or false and closes the object itself.
     */
    private static final String ADMOB = "\"AdMob\":{\"AppId\":\"app\",\"AppOpenAd\":\"open-unit\",\"InterAd\":\"inter-unit\","
            + "\"NativeAd\":\"native-unit\",\"NumberClickValue\":2,\"AdsEnabled\":";

    /**
     * Writes the JSON to a temporary file that is deleted when the JVM exits, and points the
     * property at it. The file is returned so a test can rewrite it.
     */
    private static File settings(String json) throws Exception {
        File file = File.createTempFile("settings", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("ralbenia.settings", file.getPath());
        return file;
    }

    @Before
    public void reset() {
        // These static fields keep their values between tests, so they are reset here and each
        // assertion reflects the current test only.
        AdConfig.isMonetagOpenAdEnabled = false;
        SplashActivity.appOpenLoader = null;
        vl1.appOpenAdId = "";
    }

    @After
    public void clear() {
        System.clearProperty("ralbenia.settings");
    }

    /** Runs the splash for five seconds and returns the screen it opened. */
    private static Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Right after setup nothing has been started, because the launch of the main screen is
        // delayed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances the main looper's clock by five seconds, which runs the delayed start.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void splashStartsAdsReadsSettingsThenOpensMainAfterFiveSeconds() throws Exception {
        settings("{" + ADMOB + "true},\"MonetagOpenAd\":{\"monetagAppOpenAdUnit\":\"123\",\"isMonetagOpenAdEnabled\":true}}");
        Intent next = runSplash();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The splash's intent is handed to MainActivity to show that it opens on the match tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_match, ((BottomNavigationView) main.findViewById(R.id.bottom_Nav)).getSelectedItemId());
        assertTrue(UnityAdsState.ready);
        assertEquals("open-unit", vl1.appOpenAdId);
        assertEquals("native-unit", vl1.nativeAdId);
        assertTrue(AdConfig.isMonetagOpenAdEnabled);
        // A loader exists because the Monetag open-ad flag was enabled; the next test shows it
        // stays null without the node.
        assertNotNull(SplashActivity.appOpenLoader);
    }

    @Test
    public void missingOrUnreadableMonetagSettingsKeepFlagOffAndStillOpenMain() throws Exception {
        // This document has an AdMob node but no MonetagOpenAd node.
        settings("{" + ADMOB + "true}}");
        runSplash();
        assertFalse(AdConfig.isMonetagOpenAdEnabled);
        assertNull(SplashActivity.appOpenLoader);

        // A path with no file behind it makes the settings read fail.
        System.setProperty("ralbenia.settings", "no-such-settings.json");
        Intent next = runSplash();
        assertFalse(AdConfig.isMonetagOpenAdEnabled);
        // The MonetagOpenAd listener logs the error; the AdMob one (CallbackAdapter kind 23) drops it.
        assertEquals("Failed to read Monetag Ad config.", ShadowLog.getLogsForTag("Monetag").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("Monetag").size());
        // MainActivity's MonetagInterAd listener (kind 24) logs it too.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowLog.getLogsForTag("Monetag").size());
    }

    @Test
    public void rewrittenDocumentReachesTheSplashListeners() throws Exception {
        File file = settings("{" + ADMOB + "false},\"MonetagOpenAd\":{\"monetagAppOpenAdUnit\":\"42\",\"isMonetagOpenAdEnabled\":false}}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("42", AdConfig.monetagAppOpenAdUnit);
        // The number of App_ID log lines after the first load, asserted to be 2 below.
        int savedIdLines = ShadowLog.getLogsForTag("App_ID").size();
        Files.write(file.toPath(), ("{" + ADMOB + "false},\"MonetagOpenAd\":{\"monetagAppOpenAdUnit\":\"43\",\"isMonetagOpenAdEnabled\":false}}").getBytes("UTF-8"));
        // Some file systems keep modified times in whole seconds.
        file.setLastModified(file.lastModified() + 2000);
        // Polls for up to 50 × 100 ms = 5 seconds, idling the main looper each time so the update
        // can run.
        for (int i = 0; i < 50 && !"43".equals(AdConfig.monetagAppOpenAdUnit); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("43", AdConfig.monetagAppOpenAdUnit);
        // The unchanged AdMob node is not sent again: kind 23 does not run twice.
        ShadowLooper.idleMainLooper();
        assertEquals(2, savedIdLines);
        assertEquals(savedIdLines, ShadowLog.getLogsForTag("App_ID").size());
    }

    @Test
    public void adsDisabledCopiesIdsButAsksNoConsentAndStartsNoMobileAds() throws Exception {
        settings("{" + ADMOB + "false}}");
        // A plain Activity hosts the helper, so the AdMob listener is exercised without a splash.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdHelper helper = new InterstitialAdHelper(activity);
        // Registers the AdMob listener (kind 23) directly, with the helper as its target.
        RemoteDatabase.getInstance().getReference("AdMob").addListener(new CallbackAdapter(helper, 23));
        ShadowLooper.idleMainLooper();
        assertEquals("open-unit", vl1.appOpenAdId);
        // The id lands in the manifest's meta-data and is read back from it.
        assertEquals(2, ShadowLog.getLogsForTag("App_ID").stream().filter(item -> item.msg.equals("The saved id is app")).count());
        // Both checks show that with AdsEnabled false the helper created no consent manager and
        // never started Mobile Ads.
        assertNull(helper.consentManager);
        assertFalse(helper.mobileAdsStarted.get());
    }
}
