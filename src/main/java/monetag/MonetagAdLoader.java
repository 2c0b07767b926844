package monetag;

import app.state.SharedState;
import co.dorvobex.interstitial.InterstitialLoader;

/**
 * The Dorvobex ("Monetag") interstitial of the Live tab: the settings listener starts
 * {@link #loader}, and a channel button shows it.
 */
public final class MonetagAdLoader {
    public static InterstitialLoader loader;

    public static void showAd() {
        if (loader != null && loader.isLoaded() && Boolean.TRUE.equals(SharedState.monetagEnabled)) {
            loader.show();
        }
    }
}
