/*
 * Wraps the default SharedPreferences that consent updates and the consent dialog read and write.
 */
package app.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default SharedPreferences, holding consent_status and privacy_options_requirement_status. */
public final class ConsentStorage {
    public final SharedPreferences prefs;

    public ConsentStorage(Context context) {
        // Every instance opens the app's one default preferences file.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
