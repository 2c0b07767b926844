package ui.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbenia.ralbenia.Activities.MainActivity;
import com.ralbenia.ralbenia.Activities.NoInternetConnectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

/** J12: the link rules of the three WebView clients. */
@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
    private final WebView web = new WebView(host);

    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabClientKeepsListedSitesParsesIntentsAndOpensOtherLinksInCustomTab() {
        MainActivity.activityRef = new WeakReference(main);
        AppWebViewClient client = new AppWebViewClient(new ProgressBar(host), new SwipeRefreshLayout(host));
        assertFalse(client.shouldOverrideUrlLoading(web, link("https://mirror-one.example/live")));
        assertTrue(client.shouldOverrideUrlLoading(web, link("intent://scan/#Intent;scheme=zxing;package=com.example.scan;end")));
        Intent parsed = started(host);
        assertEquals("zxing://scan/", parsed.getDataString());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(parsed.getComponent());
        // A malformed intent link falls through to the default handling.
        assertFalse(client.shouldOverrideUrlLoading(web, link("intent://x#Intent;launchFlags=zz;end")));
        assertNull(started(host));
        assertTrue(client.shouldOverrideUrlLoading(web, link("http://elsewhere.example/")));
        assertEquals("http://elsewhere.example/", started(main).getDataString());
    }

    @Test
    public void channelListClientSendsOtherSchemesToCustomTabAndWebLinksToABrowser() {
        MainActivity.activityRef = new WeakReference(main);
        PlainWebViewClient client = new PlainWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, link("https://mirror-two.example/x")));
        assertTrue(client.shouldOverrideUrlLoading(web, link("mailto:desk@example.com")));
        assertEquals("mailto:desk@example.com", started(main).getDataString());
        // No browser installed: a toast, the link is consumed.
        assertTrue(client.shouldOverrideUrlLoading(web, link("http://mirror-one.example/")));
        assertEquals("NO_APPLICATION_Handle", ShadowToast.getTextOfLatestToast());
        assertNull(started(host));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mirror-one.example/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(view, browser);
        assertTrue(client.shouldOverrideUrlLoading(web, link("http://mirror-one.example/")));
        assertEquals(Intent.ACTION_VIEW, started(host).getAction());
    }

    @Test
    public void channelPlayerClientKeepsWebLinksOffersOtherSchemesAndGoesToNoInternetOffline() {
        NetworkAwareWebClient client = new NetworkAwareWebClient(host, new ProgressBar(host), new SwipeRefreshLayout(host), 0);
        assertFalse(client.shouldOverrideUrlLoading(web, "https://channel-one.example/2"));
        assertEquals("https://channel-one.example/2", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=com.example"));
        assertEquals("market://details?id=com.example", started(host).getDataString());
        shadowOf(host.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(client.shouldOverrideUrlLoading(web, "https://channel-one.example/3"));
        Intent offline = started(host);
        assertEquals(NoInternetConnectionActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("https://channel-one.example/3", offline.getStringExtra("url"));
        assertTrue(host.isFinishing());
    }
}
