// Stand-in for the measurement SDK's logger: its verbose channel writes to android.util.Log.
package analytics;

import android.util.Log;

public final class AnalyticsLog {
    public final Channel verbose = new Channel();

    public static final class Channel {
        public void log(String message) {
            Log.v("FA", message);
        }

        public void logValue(Object value, String message) {
            Log.v("FA", message + ": " + value);
        }
    }
}
