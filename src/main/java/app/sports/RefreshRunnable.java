/*
 * Reloads the WebView that the kind picks after a pull-to-refresh; the owner must have the type
 * its kind expects, or the cast throws.
 */
package app.sports;

import com.ralbenia.ralbenia.WebViewActivity.WebViewActivity_CN1;
import com.ralbenia.ralbenia.WebViewActivity.WebViewActivity_CN2;

/** Reloads the owner's page after pull-to-refresh: kind 1 League, 2 Match, 3 CN1, 4 CN2. */
public final class RefreshRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public RefreshRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((LeagueFragment) owner).webView.reload();
                break;
            case 2:
                // Kind 2 ignores owner and reloads the static MatchFragment WebView.
                MatchFragment.matchWebView.reload();
                break;
            case 3:
                ((WebViewActivity_CN1) owner).webView.reload();
                break;
            // Any kind other than 1, 2 or 3 is treated as CN2.
            default:
                ((WebViewActivity_CN2) owner).webView.reload();
                break;
        }
    }
}
