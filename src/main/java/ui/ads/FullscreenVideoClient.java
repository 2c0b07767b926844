/*
 * Shows WebView video fullscreen by adding the page's custom view on top of the Activity's decor
 * view, then restores the window afterwards. onShowCustomView saves the current system UI
 * visibility and requested orientation. onHideCustomView puts both back before telling the
 * WebView, through the stored callback, that the view is gone. Adding and removing the view both
 * require the context to be an Activity.
 */
package ui.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class FullscreenVideoClient extends WebChromeClient {
    public final Context context;
    public View customView;
    public CustomViewCallback customViewCallback;
    public int originalOrientation;
    public int originalUiVisibility;

    public FullscreenVideoClient(Context context) {
        this.context = context;
    }

    @Override // android.webkit.WebChromeClient
    public final Bitmap getDefaultVideoPoster() {
        // Returns the platform play icon only while a custom view is set; with none it returns
        // null.
        View view = this.customView;
        if (view == null) {
            return null;
        }
        return BitmapFactory.decodeResource(this.context.getResources(), android.R.drawable.ic_media_play);
    }

    @Override // android.webkit.WebChromeClient
    public final void onHideCustomView() {
        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) this.context;
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(this.customView);
            // Clearing customView lets the next onShowCustomView take the show path again.
            this.customView = null;
            activity.getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
            activity.setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // A show request while a view is already up hides the current view instead of showing the
        // new one, and the new callback is not stored.
        if (this.customView != null) {
            onHideCustomView();
            return;
        }
        this.customView = view;
        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            this.originalUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = activity.getRequestedOrientation();
            this.customViewCallback = customViewCallback;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
            activity.getWindow().getDecorView().setSystemUiVisibility(5638);
        }
    }
}
