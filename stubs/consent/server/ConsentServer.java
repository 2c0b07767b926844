// Stand-in for the consent SDK's server: answers a consent info request from the region it names.
package consent.server;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentServer {
    static final String EEA = "AT BE BG HR CY CZ DK EE FI FR DE GR HU IE IT LV LT LU MT NL PL PT RO SK SI ES SE IS LI NO";

    /**
     * In the EEA consent is required until obtained, privacy options are required and a form is
     * offered; elsewhere neither is.
     */
    public static JSONObject answer(JSONObject request) throws JSONException {
        String region = request.getString("region");
        if (region.length() != 2) {
            return new JSONObject().put("error", "The user's region could not be determined.");
        }
        if (!EEA.contains(region.toUpperCase())) {
            return new JSONObject().put("consent_status", 1).put("privacy_options", "NOT_REQUIRED");
        }
        return new JSONObject()
                .put("consent_status", request.getInt("consent_status") == 3 ? 3 : 2)
                .put("privacy_options", "REQUIRED")
                .put("form", request.getString("app_id") + " and its partners ask for your consent to use your data for ads.");
    }
}
