/*
 * Builds a new `CombinedHandler` on every `get` from the application, the app configuration and
 * the consent storage, each fetched fresh from its provider. The constants 24 and 0 are always
 * passed with them.
 */
package app.state;

import android.app.Application;

import com.google.android.gms.internal.ads.rg1;

import data.CombinedHandler;

public final class ProviderFactory implements InstanceFactory {
    public final InstanceProvider appProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider storageProvider;

    /**
     * The config provider must be a `ConfigProvider`, since `get` casts it back to call its typed
     * `get`.
     */
    public ProviderFactory(rg1 appProvider, ConfigProvider configProvider, InstanceProvider storageProvider) {
        this.appProvider = appProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final CombinedHandler get() {
        Application application = (Application) this.appProvider.get();
        AppInfo config = ((ConfigProvider) this.configProvider).get();
        ConsentStorage storage = (ConsentStorage) this.storageProvider.get();
        return new CombinedHandler(application, config, storage, 24, 0);
    }
}
