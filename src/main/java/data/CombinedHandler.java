/*
 * Sends the app id, the locale's country and the stored consent status to ConsentServer, then
 * saves the returned status and privacy options. A server error becomes FormError code 2, and a
 * malformed answer becomes code 1.
 */
package data;

import android.app.Application;

import com.google.android.ump.FormError;

import org.json.JSONException;
import org.json.JSONObject;

import app.state.AppInfo;
import app.state.ConsentStorage;
import consent.RequestParams;
import consent.server.ConsentServer;

/** The request part of a consent info update (kind 24). */
public final class CombinedHandler {
    public final Application application;
    public final AppInfo appInfo;
    public final ConsentStorage storage;

    public CombinedHandler(Application application, AppInfo appInfo, ConsentStorage storage, int kind, int debugGeography) {
        this.application = application;
        this.appInfo = appInfo;
        this.storage = storage;
    }

    /** Asks the server, stores its answer and returns the form it offers, or null. */
    public final String update(RequestParams params) throws FormError {
        try {
            // A status never stored is sent as 0.
            JSONObject answer = ConsentServer.answer(new JSONObject()
                    .put("app_id", this.appInfo.appId)
                    .put("region", this.application.getResources().getConfiguration().locale.getCountry())
                    .put("consent_status", this.storage.prefs.getInt("consent_status", 0)));
            if (answer.has("error")) {
                throw new FormError(2, answer.getString("error"));
            }
            // commit() writes before returning, so the stored status is in place before the
            // offered form is returned and success is reported.
            this.storage.prefs.edit()
                    .putInt("consent_status", answer.getInt("consent_status"))
                    .putString("privacy_options_requirement_status", answer.getString("privacy_options"))
                    .commit();
            // optString with a null fallback returns null when the answer has no form key, meaning
            // that no form is offered.
            return answer.optString("form", null);
        } catch (JSONException e) {
            throw new FormError(1, "Invalid answer from the consent server: " + e.getMessage());
        }
    }
}
