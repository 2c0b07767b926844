// Stand-in for the measurement SDK's persisted session values, kept in SharedPreferences.
package analytics;

import android.content.SharedPreferences;

public final class PreferenceStore {
    /** A session ends after 30 minutes without activity. */
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
    public final SharedPreferences prefs;
    public final Flag newSession = new Flag();
    public final Time lastActive = new Time();
    public final Text firstReferrer = new Text();

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isSessionTimedOut(long timeMillis) {
        return timeMillis - prefs.getLong("last_pause_time", 0L) > SESSION_TIMEOUT_MS;
    }

    public final class Flag {
        public boolean get() {
            return prefs.getBoolean("start_new_session", false);
        }

        public void set(boolean value) {
            prefs.edit().putBoolean("start_new_session", value).apply();
        }
    }

    public final class Time {
        public void setTime(long timeMillis) {
            prefs.edit().putLong("last_pause_time", timeMillis).apply();
        }
    }

    public final class Text {
        public String read() {
            return prefs.getString("first_referrer", null);
        }
    }
}
