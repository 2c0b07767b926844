// Stand-in for the measurement SDK's event service: logs each user property and event it is given and keeps the last of each name.
package analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class EventService {
    public final Map<String, Object> properties = new HashMap<>();
    public final Map<String, Bundle> events = new HashMap<>();
    public int newSessions;

    public void setProperty(long timeMillis, Object value, String origin, String name) {
        Log.v("FA", "Setting user property (" + origin + "): " + name + " = " + value + " at " + timeMillis);
        properties.put(name, value);
    }

    public void logEvent(long timeMillis, Bundle params, String origin, String name) {
        Log.v("FA", "Logging event (" + origin + "): " + name + ", " + params + " at " + timeMillis);
        events.put(name, params);
    }

    public void onNewSession() {
        newSessions++;
        Log.v("FA", "New session noted");
    }
}
