/*
 * Runs ConsentManager under Robolectric against a FragmentActivity that hosts MoreFragment. The
 * locale configs give three outcomes: not required by default, required under de-DE, and a failed
 * update under fr. The update callback is an InterstitialAdHelper wrapped in CallbackAdapter kind
 * 23 and DispatchCallback kind 19, so each test can read whether ads were started. update and
 * settle drain the background executor and then the main looper before any assertion. Toast texts
 * are compared with DismissRunnable.MESSAGES by index.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;

import adhelper.InterstitialAdHelper;
import app.sports.MoreFragment;
import callbacks.DispatchCallback;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private FragmentActivity activity;
    private ConsentManager consent;
    private InterstitialAdHelper helper;
    private DispatchCallback callback;
    private MoreFragment more;

    @Before
    public void setUp() {
        // getInstance keeps a static instance, so clearing it first gives each test a fresh
        // manager.
        ConsentManager.instance = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        consent = ConsentManager.getInstance(activity);
        helper = new InterstitialAdHelper(activity);
        helper.consentManager = consent;
        // As CallbackAdapter kind 23 asks for consent once the AdMob settings arrive.
        callback = new DispatchCallback(new CallbackAdapter(helper, 23), 19);
        more = new MoreFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
    }

    private void update() throws Exception {
        consent.requestConsentInfoUpdate(activity, callback);
        settle();
    }

    /**
     * The empty task is queued behind any work already on the background executor, which must be
     * an ExecutorService for this cast. Idling the main looper then delivers the callbacks that
     * work posted.
     */
    private void settle() throws Exception {
        ((ExecutorService) consent.state.executor.backgroundExecutor).submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The privacy options row is child index 6 of the fragment's root view group; reordering that
     * layout breaks this helper.
     */
    private void tapPrivacyOptions() {
        ((ViewGroup) more.requireView()).getChildAt(6).performClick();
    }

    /**
     * Idles the looper first, so a toast posted from a callback is shown before its text is read.
     */
    private static void assertToast(int kind) {
        ShadowLooper.idleMainLooper();
        assertEquals(DismissRunnable.MESSAGES[kind], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notRequiredAllowsAdsAfterTheUpdate() throws Exception {
        // Before any update, ads can't be requested. After a not-required update they can: ads
        // start, no form dialog opens, and the privacy row shows message 2.
        assertFalse(consent.canRequestAds());
        update();
        assertTrue(consent.canRequestAds());
        assertTrue(helper.mobileAdsStarted.get());
        assertNull(ShadowDialog.getLatestDialog());
        tapPrivacyOptions();
        assertToast(2);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void requiredShowsOneFormAndClosingItObtainsConsentForEachUpdate() throws Exception {
        // As the splash and CallbackAdapter kind 23 both ask: one form shows, both wait for it.
        InterstitialAdHelper second = new InterstitialAdHelper(activity);
        second.consentManager = consent;
        consent.requestConsentInfoUpdate(activity, new DispatchCallback(new CallbackAdapter(second, 23), 19));
        update();
        // Two requests give one dialog. Until it is dismissed, ads can't be requested and neither
        // helper starts them; dismissal starts both helpers.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertFalse(consent.canRequestAds());
        assertFalse(helper.mobileAdsStarted.get());
        form.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(consent.canRequestAds());
        assertTrue(helper.mobileAdsStarted.get());
        assertTrue(second.mobileAdsStarted.get());

        // The privacy options row shows the next loaded form; a second tap before the next one
        // loads finds no form.
        tapPrivacyOptions();
        Dialog options = ShadowDialog.getLatestDialog();
        assertNotSame(form, options);
        assertTrue(options.isShowing());
        // A tap while the options form is still open shows message 3. After dismissal, the next
        // tap shows yet another dialog.
        tapPrivacyOptions();
        assertToast(3);
        options.dismiss();
        ShadowLooper.idleMainLooper();
        tapPrivacyOptions();
        ShadowLooper.idleMainLooper();
        assertNotSame(options, ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "fr")
    public void failedUpdateReportsItsErrorAndThePrivacyRowRetries() throws Exception {
        ConsentState state = consent.state;
        ConsentComponent component = ConsentComponent.get(activity);
        InstanceProvider stateProvider = component.consentStateProvider;
        // While the provider returns null, the privacy row shows message 0. With the provider
        // restored but no update done, it shows message 1 and consent is not given.
        component.consentStateProvider = () -> null;
        tapPrivacyOptions();
        assertToast(0);
        component.consentStateProvider = stateProvider;

        tapPrivacyOptions();
        assertToast(1);
        assertFalse(state.isConsentGiven());

        // Under fr the update fails: ads stay blocked, neither helper starts them, and the first
        // ConsentManager log line carries the region error.
        update();
        assertFalse(consent.canRequestAds());
        assertFalse(helper.mobileAdsStarted.get());
        assertTrue(ShadowLog.getLogsForTag("ConsentManager").get(0).msg.contains("region could not be determined"));

        // After the failed update, a tap marks consent as given at once and shows message 1. Once
        // the background work settles, consent is no longer given.
        tapPrivacyOptions();
        assertTrue(state.isConsentGiven());
        assertToast(1);
        settle();
        assertFalse(state.isConsentGiven());
    }
}
