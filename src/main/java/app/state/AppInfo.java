/*
 * Carries the app id that CombinedHandler sends as app_id.
 */
package app.state;

public final class AppInfo {
    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }
}
