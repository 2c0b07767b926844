package app.sports;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ralbenia.ralbenia.WebViewActivity.WebViewActivity_CN1;
import com.ralbenia.ralbenia.WebViewActivity.WebViewActivity_CN2;

/**
 * Back inside a WebView: goes back in the page history when it can (kind 1 League, 2 Live,
 * 3 Match, 4 CN1, 5 CN2); otherwise the key is left to the screen.
 */
public final class KeyListener implements View.OnKeyListener {
    public final Object owner;
    public final int kind;

    public KeyListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        WebView webView;
        switch (kind) {
            case 1:
                webView = ((LeagueFragment) owner).webView;
                break;
            case 2:
                webView = ((LiveFragment) owner).channelWebView;
                break;
            case 3:
                webView = MatchFragment.matchWebView;
                break;
            case 4:
                webView = ((WebViewActivity_CN1) owner).webView;
                break;
            default:
                webView = ((WebViewActivity_CN2) owner).webView;
                break;
        }
        if (!webView.canGoBack()) {
            return false;
        }
        // The press (ACTION_DOWN) is consumed too; the release goes back once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            webView.goBack();
        }
        return true;
    }
}
