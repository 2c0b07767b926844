/*
 * Robolectric tests that build MainActivity through its lifecycle and check what the user sees.
 * They cover the banner and Monetag interstitial setup, bottom-navigation tab switching and its
 * restoration after recreation, night and day changes, the highlight tab's WebView, the back-press
 * exit dialog, and the intents fired by the more tab's rows. Each test gets a fresh activity from
 * start(). The helpers select() and assertOnlyVisible() idle the main looper after a tab change,
 * so fragment transactions have committed before visibility is checked.
 */
package com.ralbenia.ralbenia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralbenia.ralbenia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so that recreate() and configurationChange() act on the same activity the test already
     * holds.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Nulling the static loader before setup means a non-null loader later in a test can only
        // have been created while this activity was being set up.
        monetag.MonetagAdLoader.loader = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs work posted during setup, such as fragment commits and ad callbacks, before any
        // test asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Setting the selected item on the view runs the same listener a user tap would. Idling
     * afterwards lets the resulting fragment transaction commit.
     */
    private void select(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_Nav)).setSelectedItemId(id);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Passes when the given fragment is visible and every other fragment the manager holds is
     * hidden; with five tab fragments, exactly one comparison expects true.
     */
    private void assertOnlyVisible(Fragment shown) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(f == shown, f.isVisible());
        }
    }

    @Test
    public void bannerAndMonetagInterAdSettingsAreSetUpAtStart() {
        ViewGroup ads = activity.findViewById(R.id.adContainerView);
        assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(android.view.View.VISIBLE, ads.getChildAt(0).getVisibility());
        // The loader is non-null here only because this activity set it up after start() cleared
        // it, and isLoaded() shows that the load completed during setup.
        assertTrue(monetag.MonetagAdLoader.loader.isLoaded());
    }

    @Test
    public void eachTabShowsAloneAndTheTabSurvivesRecreation() {
        assertOnlyVisible(activity.matchFragment);
        select(R.id.nav_league);
        assertOnlyVisible(activity.leagueFragment);
        select(R.id.nav_live);
        assertOnlyVisible(activity.liveFragment);
        select(R.id.nav_more);
        assertOnlyVisible(activity.moreFragment);
        select(R.id.nav_highlight);
        assertOnlyVisible(activity.highlightFragment);
        // The back stack count is recorded so the test can show that an unknown item id (12345)
        // adds no transaction.
        int before = activity.getSupportFragmentManager().getBackStackEntryCount();
        // The listener is called directly because the bottom navigation menu has no item with this
        // id; the MenuBuilder only serves to produce a MenuItem.
        activity.navigationListener.onNavigationItemSelected(
                new androidx.appcompat.view.menu.MenuBuilder(activity).add(0, 12345, 0, "x"));
        ShadowLooper.idleMainLooper();
        assertEquals(before, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Leaves a non-default tab selected, so recreation has something to restore.
        select(R.id.nav_live);
        // As on a device some time after start: the finished splash has been collected.
        SplashActivity.activityRef = new WeakReference(null);
        // recreate() returns a new instance, so the field is reassigned and the later lookups use
        // the restored activity.
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_live, ((BottomNavigationView) activity.findViewById(R.id.bottom_Nav)).getSelectedItemId());
        assertOnlyVisible(activity.liveFragment);
    }

    @Test
    public void nightAndDayChangesAreHandledInPlace() {
        // Copying the current configuration means only uiMode differs between the two changes.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        controller.configurationChange(config);
        config.uiMode = Configuration.UI_MODE_NIGHT_NO | Configuration.UI_MODE_TYPE_NORMAL;
        controller.configurationChange(config);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        // The dark log line followed by the light one, in that order, shows that the same activity
        // received both changes.
        assertEquals("Dark mode activated", logs.get(0).msg);
        assertEquals("Light mode activated", logs.get(1).msg);
    }

    @Test
    public void highlightTabLoadsItsUrl() {
        select(R.id.nav_highlight);
        WebView web = activity.highlightFragment.getView().findViewById(R.id.webViewHighlight);
        assertEquals(activity.getString(R.string.highlightUrl), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof ui.ads.AppWebViewClient);
        // SwipeRefreshLayout has no getter for its refresh listener, so the private mListener
        // field is read by reflection and invoked to simulate a pull.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                activity.highlightFragment.getView().findViewById(R.id.swipeContainer_highlight), "mListener");
        pull.onRefresh();
        // Exactly one reload shows that the pull maps to a single WebView reload.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void backOpensExitDialogWhereNoStaysAndYesFinishes() {
        // The first back press does not finish the activity; it shows the exit dialog, which holds
        // a slot for a native ad.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        assertNotNull(activity.exitDialog.findViewById(R.id.exit_dialog_native_ad_id));
        activity.exitDialog.findViewById(R.id.dialog_No).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());
        // The dialog is opened again, because No dismissed it.
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.dialog_Yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreRowsFireTheirIntents() {
        select(R.id.nav_more);
        ViewGroup rows = (ViewGroup) activity.moreFragment.getView();
        // The store link each share or rate row must carry, built from the app's own package name.
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        rows.getChildAt(0).performClick();
        // getNextStartedActivity pops started intents in order, so each click must have started
        // exactly one activity for the checks to line up.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and its text ends with the
        // store link.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        // Rows 1 and 2 both open the same store listing, aimed at the Play Store package.
        for (int row : new int[] {1, 2}) {
            rows.getChildAt(row).performClick();
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(store, rate.getDataString());
            assertEquals("com.android.vending", rate.getPackage());
        }
        // Entry i belongs to row 3 + i. A 0 entry marks a row that is not clicked, so row 6 (3 +
        // 3) is skipped, and rows 3, 4, 5 and 7 are checked.
        int[] links = {R.string.contactUsWebpage, R.string.termOfUserUrl, R.string.privacyPolicyUrl, 0, R.string.disclaimerUrl};
        for (int i = 0; i < links.length; i++) {
            if (links[i] == 0) {
                continue;
            }
            rows.getChildAt(3 + i).performClick();
            Intent tab = shadowOf(activity).getNextStartedActivity();
            assertEquals(activity.getString(links[i]), tab.getDataString());
            // The Custom Tabs session extra shows that the link opened in a custom tab rather than
            // a plain browser intent.
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        }
        // No leftover intents remain, so no click started a second activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
