/*
 * Wires the consent objects for one application: the preferences store, a dispatcher holding the
 * offered form, a request factory, the consent state with a TaskRunner, and the form loader. get()
 * keeps one component and rebuilds it when the application object differs. Both providers return
 * the same state and loader on every call.
 */
package app.state;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.ads.rg1;

import java.util.concurrent.Executors;

import workers.TaskRunner;

/** The consent state and form loader of one application. */
public final class ConsentComponent {
    public static ConsentComponent instance;
    public final Application application;
    public InstanceProvider consentStateProvider;
    public InstanceProvider formLoaderProvider;

    public ConsentComponent(Application application) {
        this.application = application;
        ConsentStorage storage = new ConsentStorage(application);
        ConsentDispatcher dispatcher = new ConsentDispatcher();
        // The factory reaches storage through a lambda returning this same instance, so updates
        // and the consent form write to one ConsentStorage.
        ProviderFactory requests = new ProviderFactory(new rg1(application), new ConfigProvider(application), () -> storage);
        // The one daemon thread runs tasks one at a time and does not keep the process alive.
        ConsentState state = new ConsentState(storage, new TaskRunner(Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "consent");
            thread.setDaemon(true);
            return thread;
        }), requests, dispatcher), dispatcher);
        ConsentFormLoader loader = new ConsentFormLoader(state);
        this.consentStateProvider = () -> state;
        this.formLoaderProvider = () -> loader;
    }

    public static synchronized ConsentComponent get(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponent(application);
        }
        return instance;
    }
}
