// Stand-in for the measurement SDK's feature flags: a flag is off until its value is put in.
package analytics;

import java.util.HashMap;
import java.util.Map;

public final class Flags {
    public static final String SESSION_REFRESH = "session_refresh";
    public static final String SESSION_BACKGROUND_PARAM = "session_background_param";
    public static final String SESSION_REFERRER = "session_referrer";
    public final Map<String, Boolean> values = new HashMap<>();

    public boolean isFlagOn(String appId, String flag) {
        return values.getOrDefault(flag, false);
    }
}
