// Stand-in for the measurement SDK's runtime: the store, logger, events and flags one app's analytics works with.
package analytics;

import android.content.Context;

import java.time.Clock;

public final class AnalyticsRuntime {
    public final PreferenceStore store;
    public final AnalyticsLog logger = new AnalyticsLog();
    public final EventService events = new EventService();
    public final Flags config = new Flags();
    public final Clock clock = Clock.systemUTC();
    /** The thread that created the runtime is its worker. */
    public final Thread worker = Thread.currentThread();

    public AnalyticsRuntime(Context context) {
        store = new PreferenceStore(context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0));
    }

    public boolean isEnabled() {
        return store.prefs.getBoolean("measurement_enabled", true);
    }

    public EventService sessionService() {
        return events;
    }

    public static void checkStore(PreferenceStore store) {
        check(store);
    }

    public static void checkLogger(AnalyticsLog logger) {
        check(logger);
    }

    public static void checkEvents(EventService events) {
        check(events);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
