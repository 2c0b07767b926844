/*
 * Shows a channel page in a single WebView whose chrome client is FullscreenVideoClient, loading
 * the intent's data URL or else the channel2Url string resource. onCreate finds the swipe layout,
 * progress bar and WebView, configures the WebView, and passes the views and the activity to the
 * web client, chrome client and key listener. A connected active network is required both at start
 * and on every pull-to-refresh; without one the activity starts NoInternetConnectionActivity and
 * finishes. Pull-to-refresh works only while the page is scrolled to the top, and the WebView is
 * paused, resumed and destroyed with the activity.
 */
package com.ralbenia.ralbenia.WebViewActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;
import com.ralbenia.ralbenia.Activities.NoInternetConnectionActivity;
import com.ralbenia.ralbenia.R;

import adhelper.InterstitialAdHelper;
import ui.ads.FullscreenVideoClient;
import ui.ads.NetworkAwareWebClient;
import app.sports.KeyListener;
import app.sports.RefreshRunnable;
import network.NetworkWaiter;
import network.PageTimer;
import web.ChromeHelper;

public class WebViewActivity_CN2 extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Refresh wait of 2000 ms, two seconds after the pull gesture.
     */
    private static final int REFRESH_DELAY_MS = 2000;

    /**
     * Assigned in onCreate; these references are null until it runs.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ChromeHelper chromeHelper;
    public NetworkWaiter networkWaiter;
    public PageTimer pageTimer;
    public InterstitialAdHelper backPressHandler;

    /**
     * Runs on the pull-down gesture; a missing ConnectivityManager or NetworkInfo is treated as
     * offline.
     */
    @Override
    public final void onRefresh() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            // A Handler created here uses the main thread's Looper, so the runnable is posted back
            // to that thread after REFRESH_DELAY_MS.
            new Handler().postDelayed(new RefreshRunnable(this, 4), REFRESH_DELAY_MS);
        } else {
            startActivity(new Intent(getApplicationContext(), NoInternetConnectionActivity.class));
            // Finishing drops this activity from the back stack, so leaving the no-internet screen
            // does not reopen it offline.
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // The ad helper runs before super.onBackPressed finishes the activity; both helper fields
        // must already be set.
        backPressHandler.showAd(this);

        this.networkWaiter.endEffects();

        super.onBackPressed();
    }


    // Sets up the WebView and loads channel 2
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setContentView has to come before the findViewById lookups, which would otherwise return
        // null.
        setContentView(R.layout.activity_web_view_cn2);

        backPressHandler = new InterstitialAdHelper(this);
        chromeHelper = new ChromeHelper(this);
        pageTimer = new PageTimer();
        networkWaiter = new NetworkWaiter();

        swipeRefreshLayout = findViewById(R.id.swipeContainer_CN2);
        progressBar = findViewById(R.id.progressBarWVA_CN2);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Paired with the removal in onDestroy, which must happen while this layout still exists.
        swipeRefreshLayout.getViewTreeObserver().addOnScrollChangedListener(this);

        webView = (WebView) findViewById(R.id.webViewActivity_CN2);
        progressBar = findViewById(R.id.progressBarWVA_CN2);

        webView.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are enabled only for this WebView instance.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Media may autoplay without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Register the WebView with the Mobile Ads SDK.
        MobileAds.registerWebView(webView);

        webView.getSettings().setJavaScriptEnabled(true);

        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setGeolocationEnabled(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);

        webView.setHapticFeedbackEnabled(false);
        // HTTP subresources may load inside HTTPS pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        webView.setVerticalScrollBarEnabled(false);
        // Geolocation data is kept in internal app storage.
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());

        webView.setWebViewClient(new NetworkAwareWebClient(this, progressBar, swipeRefreshLayout, 1));

        webView.setWebChromeClient(new FullscreenVideoClient(this));

        webView.setOnKeyListener(new KeyListener(this,5));

        // A deep-link URL is loaded first and wins over channel2Url.
        Uri u = getIntent().getData();
        if (u != null) {
            String url = u.toString();
            webView.loadUrl(url);
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        // Connected without data loads the default channel; connected with data leaves the deep
        // link loading; offline always switches to the no-internet screen.
        if (isConnected && u == null) {
            webView.loadUrl(getString(R.string.channel2Url));
        } else if (!isConnected) {
            startActivity(new Intent(getApplicationContext(), NoInternetConnectionActivity.class));
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        swipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(this);
        if (webView!=null) {
            // After destroy the WebView must not be used again.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; only when nothing remains does it fall
        // through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            // With no history left, a LiveFragment, if found, replaces the contents of nav_live;
            // otherwise the activity finishes. The back key returns true in either case, and
            // non-back keys go to super.
            Fragment fragment = fragmentManager.findFragmentByTag("LiveFragment");
            if(fragment != null){
                fragmentManager.beginTransaction()
                        .replace(R.id.nav_live, fragment, null)
                        .commit();
            }else {
                this.finish();
                this.onBackPressed();
            }


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView!=null)
            webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView!=null)
            webView.onResume();

    }

    @Override
    public final void onStop() {
        super.onStop();
        // onStop pauses as well, so the WebView stays paused while hidden, until onResume.
        if (webView!=null)
            webView.onPause();
    }

    @Override
    public final void onScrollChanged() {
        // Refresh is enabled only at scrollY 0; at 150 px down, a drag scrolls the page instead.
        swipeRefreshLayout.setEnabled(webView.getScrollY() == 0);
    }


}
