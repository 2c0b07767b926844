package web;

import android.app.Activity;

/** Per-screen helper of the channel players; the screens only create it. */
public final class ChromeHelper {
    public ChromeHelper(Activity activity) {
    }
}
