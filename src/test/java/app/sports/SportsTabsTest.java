package app.sports;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.vl1;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralbenia.ralbenia.Activities.MainActivity;
import com.ralbenia.ralbenia.Activities.NoInternetConnectionActivity;
import com.ralbenia.ralbenia.Activities.SplashActivity;
import com.ralbenia.ralbenia.R;
import com.ralbenia.ralbenia.Utilities.MyApplication;
import com.ralbenia.ralbenia.WebViewActivity.WebViewActivity_CN1;
import com.ralbenia.ralbenia.WebViewActivity.WebViewActivity_CN2;
import com.unity3d.services.core.properties.ClientProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.state.SharedState;
import monetag.MonetagAdLoader;

/** J5, J6, J7: the Match, League and Live tabs inside the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SportsTabsTest {
    private MainActivity activity;

    @Before
    public void start() {
        // What the splash screen leaves behind: Unity's context and the app-open unit id.
        ClientProperties.setApplicationContext(RuntimeEnvironment.getApplication());
        vl1.p = "app-open-unit";
        MyApplication.initialized = false;
        SplashActivity.activityRef = new WeakReference(Robolectric.buildActivity(SplashActivity.class).get());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void select(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_Nav)).setSelectedItemId(id);
        ShadowLooper.idleMainLooper();
    }

    private static boolean back(WebView web, int action) {
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        return keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void matchTabLoadsShowsAppOpenAdRefreshesKeepsUrlAndPausesWhenHidden() {
        WebView web = MatchFragment.matchWebView;
        assertEquals(activity.getString(R.string.matchUrl), shadowOf(web).getLastLoadedUrl());
        assertTrue(MyApplication.initialized);
        assertEquals("app-open-unit", MyApplication.adRequestConfig.adUnitId);
        activity.rewardAdManager.onRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        Bundle saved = new Bundle();
        activity.rewardAdManager.onSaveInstanceState(saved);
        assertEquals(activity.getString(R.string.matchUrl), saved.getString("webview_url"));
        assertFalse(shadowOf(web).wasOnPauseCalled());
        select(R.id.nav_league);
        assertTrue(shadowOf(web).wasOnPauseCalled());
    }

    @Test
    public void leagueTabDownloadsGoesBackInPageAndGoesOfflineOnRefresh() {
        select(R.id.nav_league);
        WebView web = activity.interstitialAdManager.webView;
        assertEquals(activity.getString(R.string.leagueUrl), shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getDownloadListener().onDownloadStart("https://league.example/files/table.pdf",
                "TestAgent", "attachment; filename=\"table.pdf\"", "application/pdf", 100);
        DownloadManager dm = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(dm).getRequestCount());
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals("https://league.example/files/table.pdf", request.getUri().toString());
        assertEquals("application/pdf", request.getMimeType());
        assertTrue(request.getDestination().getPath().endsWith("Download/table.pdf"));
        assertTrue(request.getRequestHeaders().contains(android.util.Pair.create("User-Agent", "TestAgent")));

        // Back with no page history is left to the screen; with history it goes back in the page.
        assertFalse(back(web, KeyEvent.ACTION_DOWN));
        shadowOf(web).pushEntryToHistory("https://league.example/");
        shadowOf(web).pushEntryToHistory("https://league.example/table");
        assertTrue(back(web, KeyEvent.ACTION_DOWN));
        assertTrue(back(web, KeyEvent.ACTION_UP));
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.interstitialAdManager.onRefresh();
        assertEquals(NoInternetConnectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveTabReadsMonetagSettingsAndChannelButtonsOpenPlayersWithInterstitial() {
        select(R.id.nav_live);
        LiveFragment live = activity.nativeAdManager;
        assertEquals(activity.getString(R.string.webViewChannel), shadowOf(live.channelWebView).getLastLoadedUrl());
        assertTrue(SharedState.monetagEnabled);
        assertTrue(MonetagAdLoader.loader.isLoaded());

        live.mainChannelButton.performClick();
        assertEquals(WebViewActivity_CN1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, MonetagAdLoader.loader.getShownCount());
        live.moreChannelsButton.performClick();
        assertEquals(WebViewActivity_CN2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
