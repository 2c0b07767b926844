/*
 * Checks connectivity before following links and drives a progress bar and a swipe refresh
 * indicator around page loads. With a network, null and http(s) URLs stay in the WebView and other
 * schemes go to an external VIEW intent. Without one, the current Activity is replaced by
 * NoInternetConnectionActivity, which carries the URL. After each page finishes, a script hides
 * the first element with class comment-footer. Every override does the same work whatever mode
 * holds, since both switch branches run identical steps.
 */
package ui.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebViewClientCompat;

import com.ralbenia.ralbenia.Activities.NoInternetConnectionActivity;

public final class NetworkAwareWebClient extends WebViewClientCompat {
    public final int mode;
    /**
     * Used for connectivity lookups and for launching NoInternetConnectionActivity;
     * openNoInternetPage casts it to Activity, so it must be one whenever a link is tapped
     * offline.
     */
    public final Context context;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * progressBar and refreshLayout must be non-null, because the page callbacks use them without
     * checks.
     */
    public NetworkAwareWebClient(Context context, ProgressBar progressBar, SwipeRefreshLayout refreshLayout, int mode) {
        this.mode = mode;
        this.context = context;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Returns true only when a ConnectivityManager is available and its active network reports
     * connected; a missing service or no active network both give false.
     */
    public final boolean hasNetworkConnection() {
        switch (this.mode) {
            case 0:
                ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            default:
                ConnectivityManager connectivityManager2 = (ConnectivityManager) this.context.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo2 = connectivityManager2 != null ? connectivityManager2.getActiveNetworkInfo() : null;
                return activeNetworkInfo2 != null && activeNetworkInfo2.isConnected();
        }
    }

    /**
     * Puts the URL under the "url" extra, starts NoInternetConnectionActivity and finishes the
     * current Activity, so that page is no longer on the back stack.
     */
    public final void openNoInternetPage(String url) {
        Context context = this.context;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(context, NoInternetConnectionActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
                ((Activity) context).finish();
                return;
            default:
                Intent retryIntent = new Intent(context, NoInternetConnectionActivity.class);
                retryIntent.putExtra("url", url);
                context.startActivity(retryIntent);
                ((Activity) context).finish();
                return;
        }
    }

    @Override // androidx.webkit.WebViewClientCompat, android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, url);
                // Sets the progress bar visibility and stops the refresh indicator once the page
                // has loaded.
                this.progressBar.setVisibility(8);
                this.refreshLayout.setRefreshing(false);
                Log.d("MyWebViewClient", "onPageFinished: Hiding LottieAnimationView");
                // The inner switch repeats the mode test, and both of its branches inject the same
                // script.
                switch (this.mode) {
                    case 0:
                        // The script runs in every finished page; on a page without a
                        // comment-footer element, indexing [0] gives undefined, the script raises
                        // an error inside the page and nothing is hidden.
                        webView.loadUrl("javascript:(function() { document.getElementsByClassName('comment-footer')[0].style.display='none'; })()");
                        return;
                    default:
                        webView.loadUrl("javascript:(function() { document.getElementsByClassName('comment-footer')[0].style.display='none'; })()");
                        return;
                }
            default:
                super.onPageFinished(webView, url);
                this.progressBar.setVisibility(8);
                this.refreshLayout.setRefreshing(false);
                Log.d("MyWebViewClient", "onPageFinished: Hiding LottieAnimationView");
                switch (this.mode) {
                    case 0:
                        webView.loadUrl("javascript:(function() { document.getElementsByClassName('comment-footer')[0].style.display='none'; })()");
                        return;
                    default:
                        webView.loadUrl("javascript:(function() { document.getElementsByClassName('comment-footer')[0].style.display='none'; })()");
                        return;
                }
        }
    }

    @Override // androidx.webkit.WebViewClientCompat, android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                super.onPageStarted(webView, url, bitmap);
                // The refresh indicator is switched off rather than on here, so a pull-to-refresh
                // spinner stops as soon as the new page starts and only the bar tracks the load.
                this.progressBar.setVisibility(0);
                this.refreshLayout.setRefreshing(false);
                return;
            default:
                super.onPageStarted(webView, url, bitmap);
                this.progressBar.setVisibility(0);
                this.refreshLayout.setRefreshing(false);
                return;
        }
    }

    @Override // androidx.webkit.WebViewClientCompat, android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 0:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error is only logged; no offline page is opened from here.
                Log.i("MyWebViewClient", "onReceivedError: " + description);
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Log.i("MyWebViewClient", "onReceivedError: " + description);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 0:
                // The superclass default decides the SSL outcome; this branch only adds a log
                // line.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Log.i("MyWebViewClient", "onReceivedSslError: " + sslError.toString());
                return;
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Log.i("MyWebViewClient", "onReceivedSslError: " + sslError.toString());
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                return super.shouldInterceptRequest(webView, url);
            default:
                return super.shouldInterceptRequest(webView, url);
        }
    }

    /**
     * With a network, null and http(s) URLs return false so the WebView loads them, and other
     * schemes are handed to a VIEW intent. For example "tel:123" becomes an ACTION_VIEW intent and
     * the link is consumed; if no app handles it, the exception is logged and the default result
     * is returned.
     */
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                if (hasNetworkConnection()) {
                    // The null test comes first, so a null URL never reaches startsWith.
                    if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                        return false;
                    }
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        webView.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Log.i("MyWebViewClient", "shouldOverrideUrlLoading Exception:" + e);
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                // Offline, every URL, including http(s), leads to the no-internet screen and this
                // Activity finishes, while the default result is still returned to the WebView.
                openNoInternetPage(url);
                return super.shouldOverrideUrlLoading(webView, url);
            default:
                if (hasNetworkConnection()) {
                    if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                        return false;
                    }
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        webView.getContext().startActivity(viewIntent);
                        return true;
                    } catch (Exception e) {
                        Log.i("MyWebViewClient", "shouldOverrideUrlLoading Exception:" + e);
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                openNoInternetPage(url);
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
