package ui.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebViewClientCompat;

import com.ralbenia.ralbenia.Activities.MainActivity;

/**
 * Shows loading progress and routes links opened in the WebView
 */
public final class AppWebViewClient extends WebViewClientCompat {

    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;

    public AppWebViewClient(ProgressBar progress, SwipeRefreshLayout refresh) {
        progressBar = progress;
        refreshLayout =refresh;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Stops the refresh indicator and hides the bar that onPageStarted made visible.
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        refreshLayout.setRefreshing(true);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.i("MyWebViewClient", "onReceivedError: " + description);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The superclass default decides the SSL outcome, which for WebViewClient cancels the
        // load; this override only adds a log line.
        super.onReceivedSslError(view, handler, error);
        Log.i("MyWebViewClient", "onReceivedSslError: " + error.toString());
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning false for the four allowed prefixes lets the WebView load the page itself;
        // every other URL is routed by the branches below.
        if (url != null && !url.startsWith("http://home-blog.example") && !url.startsWith("https://home-blog.example") && !url.startsWith("https://mirror-one.example/") && !url.startsWith("https://mirror-two.example/")) {
            if (url.startsWith("intent://")) {
                try {
                    Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (parsedIntent != null) {
                        parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        parsedIntent.setComponent(null);
                        parsedIntent.setSelector(null);
                        view.getContext().startActivity(parsedIntent);
                        return true;
                    }
                } catch (Exception ex) {
                    // A malformed intent URI or a failed launch is printed and falls through to
                    // the default handling at the end.
                    ex.printStackTrace();
                }
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Checks that some activity resolves the view intent before starting it; otherwise
                // a toast is shown, and the link is consumed either way.
                if (view.getContext().getPackageManager().queryIntentActivities(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    view.getContext().startActivity(launchBrowser);
                } else {
                    Toast.makeText(view.getContext(), "NO_APPLICATION_Handle", Toast.LENGTH_LONG).show();
                }
                return true;
            } else {
                MainActivity.getInstance().openCustomTab(url);
                return true;
            }
        } else {
            return false;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
