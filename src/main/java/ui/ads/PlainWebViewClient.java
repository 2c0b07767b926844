package ui.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.webkit.WebViewClientCompat;

import com.ralbenia.ralbenia.Activities.MainActivity;

/**
 * Routes links opened in the WebView
 */
public final class PlainWebViewClient extends WebViewClientCompat {

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.i("MyWebViewClient", "onReceivedError: " + description);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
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
        // A false return keeps matching URLs inside the WebView; every other URL is routed by the
        // branches below.
        if (url != null && !url.startsWith("https://side-blog.example") && !url.startsWith("https://side-blog.example") && !url.startsWith("https://mirror-one.example/") && !url.startsWith("https://mirror-two.example/")) {
            if (url.startsWith("intent://")) {
                try {
                    Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (parsedIntent != null) {
                        // The browsable category plus a cleared component and selector stop the
                        // link from naming a specific component, so only activities accepting
                        // browsable links can receive it.
                        parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        parsedIntent.setComponent(null);
                        parsedIntent.setSelector(null);
                        view.getContext().startActivity(parsedIntent);
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                // The scheme test here is the inverse of the http(s) test, so a URL such as
                // "tel:123" reaches the custom tab before the browser branch is considered.
                MainActivity.getInstance().openCustomTab(url);
                return true;
            } else {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Starts the browser only if some activity resolves the intent; otherwise a toast
                // is shown, and the link is consumed either way.
                if (view.getContext().getPackageManager().queryIntentActivities(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    view.getContext().startActivity(launchBrowser);
                } else {
                    Toast.makeText(view.getContext(), "NO_APPLICATION_Handle", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        } else {
            return false;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
