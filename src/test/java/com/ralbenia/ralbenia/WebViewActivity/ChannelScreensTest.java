/*
 * Robolectric tests of the WebView clients and the activities built on them. Each test instance
 * builds a plain host Activity, an unstarted MainActivity registered in MainActivity.activityRef,
 * and a WebView. Clients start intents from either the host or the registered MainActivity, and
 * next() pops the intent from whichever one the test names. link() wraps a URL as a
 * WebResourceRequest. The later tests drive the CN1 and CN2 channel activities through loading,
 * refresh, fullscreen video and back navigation, and check that the no-internet screen retries.
 */
package com.ralbenia.ralbenia.WebViewActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbenia.ralbenia.Activities.*;
import com.ralbenia.ralbenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import chrome.ChromeClient;
import ui.ads.*;

/** The channel players, the no-internet screen and the link routing of the three WebView clients. */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Built but never set up, because only its context is used to start activities.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
    private final WebView web = new WebView(host);

    {
        // This instance initializer runs after the field initializers above it, so main already
        // exists when it is stored in the static reference.
        MainActivity.activityRef = new WeakReference(main);
    }

    private static WebResourceRequest link(String url) {
        // The handler returns the Uri whatever method is called, which serves the getUrl() call
        // that the clients make.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabClientKeepsListedSitesParsesIntentsAndOpensOtherLinksInCustomTab() {
        AppWebViewClient client = new AppWebViewClient(new ProgressBar(host), new SwipeRefreshLayout(host));
        // A link on the tab's own site stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, link(host.getString(R.string.matchUrl) + "1")));
        // A host from the client's list of kept sites is also left to load in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, link("https://mirror-one.example/x")));
        // An intent: URL is parsed into its own intent and started from the host as a browsable
        // link.
        assertTrue(client.shouldOverrideUrlLoading(web, link("intent://scan/#Intent;scheme=zxing;end")));
        Intent parsed = next(host);
        assertEquals("zxing://scan/", parsed.getDataString());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));
        // Any other scheme is opened through the activity in activityRef, not through the host.
        assertTrue(client.shouldOverrideUrlLoading(web, link("mailto:a@example.com")));
        assertEquals("mailto:a@example.com", next(main).getDataString());
    }

    @Test
    public void channelListClientSendsOtherSchemesToCustomTabAndWebLinksToABrowser() {
        PlainWebViewClient client = new PlainWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, link(host.getString(R.string.webViewChannel) + "x")));
        assertTrue(client.shouldOverrideUrlLoading(web, link("mailto:a@example.com")));
        assertEquals("mailto:a@example.com", next(main).getDataString());
        String http = "http://mirror-one.example/";
        assertTrue(client.shouldOverrideUrlLoading(web, link(http)));
        // No activity in the shadow package manager resolves the http link, so the client shows a
        // toast and starts nothing.
        assertEquals("NO_APPLICATION_Handle", ShadowToast.getTextOfLatestToast());
        assertNull(next(host));
        // Registering a handler for the VIEW intent lets the same link start a browser on the
        // second try.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(http)), new ResolveInfo());
        assertTrue(client.shouldOverrideUrlLoading(web, link(http)));
        assertEquals(http, next(host).getDataString());
    }

    @Test
    public void playerClientKeepsWebLinksOffersOtherSchemesAndGoesToNoInternetOffline() {
        NetworkAwareWebClient client = new NetworkAwareWebClient(host, new ProgressBar(host), new SwipeRefreshLayout(host), 0);
        assertFalse(client.shouldOverrideUrlLoading(web, "https://c.example/2"));
        assertTrue(client.shouldOverrideUrlLoading(web, "market://x"));
        assertEquals("market://x", next(host).getDataString());
        // A null active network makes the device look offline to the client.
        shadowOf(host.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Even offline the client returns false; it opens the no-internet screen with the URL as
        // an extra and finishes the host.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://c.example/3"));
        Intent offline = next(host);
        assertEquals(NoInternetConnectionActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("https://c.example/3", offline.getStringExtra("url"));
        assertTrue(host.isFinishing());
        // The client only decides; the WebView loads what it is handed back.
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    private static void back(Activity a) {
        // A down and an up event together form a full back press as the activity sees it.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            a.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
    }

    @Test
    public void channelPlayersLoadRefreshShowProgressPlayFullscreenGoBackAndLeave() {
        WebViewActivity_CN1 cn1 = Robolectric.buildActivity(WebViewActivity_CN1.class).setup().get();
        var web = shadowOf(cn1.webView);
        assertEquals(cn1.getString(R.string.channel1Url), web.getLastLoadedUrl());
        cn1.onRefresh();
        // Advancing two seconds runs any refresh work posted with a delay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, web.getReloadInvocations());

        ChromeClient chrome = (ChromeClient) web.getWebChromeClient();
        View video = new View(cn1);
        boolean[] hidden = {false};
        // The callback sets a flag, so the test can check that hiding the custom view calls it.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        FrameLayout box = chrome.controller.contentView;
        ViewGroup decor = (ViewGroup) cn1.getWindow().getDecorView();
        // The fullscreen container is attached straight to the window's decor view.
        assertSame(decor, box.getParent());
        // The system bars coming back put the video back to full size.
        ((FrameLayout.LayoutParams) box.getLayoutParams()).topMargin = 40;
        // A value of 0 means the system bars are showing, and the listener resets the container's
        // top margin.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(0, ((FrameLayout.LayoutParams) box.getLayoutParams()).topMargin);
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertNull(box.getParent());

        // Two history entries let the first back press go back in the WebView; the second press
        // finishes the activity.
        web.pushEntryToHistory("https://c.example/");
        web.pushEntryToHistory("https://c.example/2");
        back(cn1);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(cn1.isFinishing());
        back(cn1);
        assertTrue(cn1.isFinishing());

        WebViewActivity_CN2 cn2 = Robolectric.buildActivity(WebViewActivity_CN2.class).setup().get();
        web = shadowOf(cn2.webView);
        assertEquals(cn2.getString(R.string.channel2Url), web.getLastLoadedUrl());
        assertTrue(web.getWebChromeClient() instanceof FullscreenVideoClient);
        // The client's page callbacks are called directly to show the progress bar appearing when
        // a page starts and going away when it finishes.
        web.getWebViewClient().onPageStarted(cn2.webView, "https://c.example/", null);
        assertEquals(View.VISIBLE, cn2.progressBar.getVisibility());
        web.getWebViewClient().onPageFinished(cn2.webView, "https://c.example/");
        assertEquals(View.GONE, cn2.progressBar.getVisibility());
    }

    @Test
    public void channelPlayersOpenTheLinkTheyAreStartedWithAndKeepItOnLinkTaps() {
        String link = "https://c.example/linked";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        WebViewActivity_CN1 cn1 = Robolectric.buildActivity(WebViewActivity_CN1.class, view).setup().get();
        assertEquals(link, shadowOf(cn1.webView).getLastLoadedUrl());
        WebView cn2 = Robolectric.buildActivity(WebViewActivity_CN2.class, view).setup().get().webView;
        // A link tap returns false and loads nothing itself, so the last loaded URL is still the
        // one the activity was started with.
        assertFalse(shadowOf(cn2).getWebViewClient().shouldOverrideUrlLoading(cn2, "https://c.example/3"));
        assertEquals(link, shadowOf(cn2).getLastLoadedUrl());
    }

    @Test
    public void tryAgainStaysWhileOfflineAndRestartsAtSplashOnceOnline() {
        NoInternetConnectionActivity screen = Robolectric.buildActivity(NoInternetConnectionActivity.class).setup().get();
        ConnectivityManager cm = screen.getSystemService(ConnectivityManager.class);
        // The default network is saved so it can be restored later to bring the device back
        // online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        View tryAgain = screen.findViewById(R.id.tryAgainBtn);
        shadowOf(cm).setActiveNetworkInfo(null);
        tryAgain.performClick();
        // While offline, Try again starts nothing and the screen stays open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);
        tryAgain.performClick();
        // Once online, Try again restarts the app at the splash and finishes this screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
