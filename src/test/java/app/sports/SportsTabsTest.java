/*
 * Drives the main activity's bottom navigation under Robolectric and checks each web tab. The
 * Match tab is covered for its start page, the first-launch app-open ad, pull-to-refresh, the
 * saved URL and pausing. The League tab is covered for downloads, back-key history and the offline
 * redirect. The tests also check deep links and restored URLs, plus the Live tab's channel buttons
 * and interstitial. Each test builds a fresh activity after resetting static ad state. Helpers
 * switch tabs, read the next started activity and send back keys.
 */
package app.sports;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.vl1;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralbenia.ralbenia.Activities.*;
import com.ralbenia.ralbenia.R;
import com.ralbenia.ralbenia.Utilities.MyApplication;
import com.ralbenia.ralbenia.WebViewActivity.*;
import com.unity3d.services.core.properties.ClientProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.state.SharedState;
import monetag.MonetagAdLoader;

/** The Match, League and Live tabs in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SportsTabsTest {
    private MainActivity main;

    /**
     * The static ad fields are set before the activity is built, so every test starts with the
     * first ad not yet shown and the same app-open unit. Idling afterwards runs any work posted
     * during setup.
     */
    @Before
    public void start() {
        // Left by the splash screen.
        ClientProperties.setApplicationContext(RuntimeEnvironment.getApplication());
        vl1.appOpenAdId = "app-open-unit";
        MyApplication.firstAdShown = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Setting the selected item fires the navigation listener, and idling lets the fragment switch
     * and any posted loads finish before the caller asserts.
     */
    private void select(int id) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_Nav)).setSelectedItemId(id);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities; if nothing was
     * started, getComponent is reached on null and throws.
     */
    private String next() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * View offers no public getter for its key listener, so this reads it through the internal
     * listener info by reflection and calls it with a back key of the given action. It returns
     * whatever the fragment's listener returns.
     */
    private static boolean back(WebView web, int action) {
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        return keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Match is the default tab, so setup alone must load its page and show the app-open ad with
     * the unit id set in start.
     */
    @Test
    public void matchLoadsShowsAppOpenAdRefreshesSavesUrlAndPausesWhenHidden() {
        WebView web = MatchFragment.matchWebView;
        String url = main.getString(R.string.matchUrl);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(MyApplication.firstAdShown);
        assertEquals("app-open-unit", MyApplication.loadedAppOpenAd.adUnitId);
        main.matchFragment.onRefresh();
        // The reload is checked after two seconds of looper time, so the refresh must reach reload
        // within that window.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        Bundle saved = new Bundle();
        main.matchFragment.onSaveInstanceState(saved);
        assertEquals(url, saved.getString("webview_url"));
        // The Match WebView must not be paused while visible; switching to League pauses it.
        assertFalse(shadowOf(web).wasOnPauseCalled());
        select(R.id.nav_league);
        assertTrue(shadowOf(web).wasOnPauseCalled());
    }

    @Test
    public void leagueDownloadsGoesBackInPageAndGoesOfflineOnRefresh() {
        select(R.id.nav_league);
        WebView web = main.leagueFragment.webView;
        assertEquals(main.getString(R.string.leagueUrl), shadowOf(web).getLastLoadedUrl());
        // The Content-Disposition filename table.pdf must become a DownloadManager request that
        // saves to Download/table.pdf with the given MIME type.
        shadowOf(web).getDownloadListener().onDownloadStart("https://l.example/get",
                "UA", "attachment; filename=\"table.pdf\"", "application/pdf", 100);
        var request = shadowOf(shadowOf(main.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals("application/pdf", request.getMimeType());
        assertTrue(request.getDestination().getPath().endsWith("Download/table.pdf"));

        // With empty history the listener returns false, so the activity handles back. Once two
        // entries exist, both key down and key up are consumed, but goBack runs only once.
        assertFalse(back(web, KeyEvent.ACTION_DOWN));
        shadowOf(web).pushEntryToHistory("https://l.example/");
        shadowOf(web).pushEntryToHistory("https://l.example/2");
        assertTrue(back(web, KeyEvent.ACTION_DOWN));
        assertTrue(back(web, KeyEvent.ACTION_UP));
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // A null active network stands for being offline; refreshing then opens the no-connection
        // screen and finishes the main activity.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.leagueFragment.onRefresh();
        assertEquals(NoInternetConnectionActivity.class.getName(), next());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsKeepTheLinkedOrRestoredPageOverTheirStartPage() {
        String link = "https://home-blog.example/m/1";
        // The data URL of an ACTION_VIEW intent takes the place of the start URL. The view is
        // built again so the fragment reads the new intent, and the cache is turned off.
        main.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        main.matchFragment.onCreateView(main.getLayoutInflater(), null, null);
        assertEquals(link, shadowOf(MatchFragment.matchWebView).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_NO_CACHE, MatchFragment.matchWebView.getSettings().getCacheMode());
        select(R.id.nav_live);
        // The Live tab loads the same linked page instead of its channel page.
        assertEquals(link, shadowOf(main.liveFragment.channelWebView).getLastLoadedUrl());

        select(R.id.nav_league);
        LeagueFragment league = main.leagueFragment;
        Bundle saved = new Bundle();
        // A saved webview_url entry likewise wins over the start page when the League view is
        // rebuilt.
        saved.putString("webview_url", "https://home-blog.example/l/2");
        league.onCreateView(main.getLayoutInflater(), null, saved);
        assertEquals("https://home-blog.example/l/2", shadowOf(league.webView).getLastLoadedUrl());
        // Only needs to return without throwing for a granted audio permission result.
        league.onRequestPermissionsResult(101, new String[] {"android.permission.RECORD_AUDIO"},
                new int[] {PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void liveReadsMonetagSettingsAndChannelButtonsOpenPlayersWithInterstitial() {
        select(R.id.nav_live);
        LiveFragment live = main.liveFragment;
        assertEquals(main.getString(R.string.webViewChannel), shadowOf(live.channelWebView).getLastLoadedUrl());
        assertTrue(SharedState.monetagEnabled);
        // An interstitial is already loaded when Live opens. The main channel button consumes it
        // while opening the first player, and the other button opens the second player.
        assertTrue(MonetagAdLoader.loader.isLoaded());
        live.mainChannelButton.performClick();
        assertEquals(WebViewActivity_CN1.class.getName(), next());
        assertFalse(MonetagAdLoader.loader.isLoaded());
        live.moreChannelsButton.performClick();
        assertEquals(WebViewActivity_CN2.class.getName(), next());
    }
}
