/*
 * Hands a page's fullscreen video view to a FullscreenController and keeps the WebView's callback,
 * so only one custom view shows at a time. While fullscreen, a FullscreenUiListener hears system
 * UI changes; hiding removes it before leaving fullscreen.
 */
package chrome;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;

import player.FullscreenController;
import ui.ads.FullscreenUiListener;

/** Channel 1's chrome client: plays the page's video fullscreen and keeps it fullscreen. */
public final class ChromeClient extends WebChromeClient {
    public final FullscreenController controller;
    public CustomViewCallback callback;

    public ChromeClient(Activity activity, Context context) {
        controller = new FullscreenController(activity, context);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while one is active is refused by hiding the new view at once.
        if (this.callback != null) {
            callback.onCustomViewHidden();
            return;
        }
        this.callback = callback;
        controller.enter(view);
        controller.host.getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(new FullscreenUiListener(controller));
    }

    @Override
    public void onHideCustomView() {
        if (callback == null) {
            return;
        }
        controller.host.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        controller.exit();
        callback.onCustomViewHidden();
        // Clearing callback lets the next show go through.
        callback = null;
    }
}
