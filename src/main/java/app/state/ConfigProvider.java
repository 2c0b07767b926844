/*
 * Supplies a new AppInfo on each call, so the application's package name serves as the consent app
 * id.
 */
package app.state;

import android.app.Application;

public final class ConfigProvider implements InstanceProvider {
    public final Application application;

    public ConfigProvider(Application application) {
        this.application = application;
    }

    @Override
    public final AppInfo get() {
        return new AppInfo(this.application.getPackageName());
    }
}
