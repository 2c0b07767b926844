/*
 * After a successful consent info update, gets the consent state and form loader from the
 * activity's ConsentComponent and loads a form. The form is shown only when one loaded and the
 * stored consent_status is 2. Otherwise the listener is told at once through
 * onConsentFormDismissed(null). After a form is shown, a reload task is handed to the loader's
 * executor.
 */
package wrappers;

import android.app.Activity;

import app.state.ConsentComponent;
import app.state.ConsentFormLoader;
import app.state.ConsentState;
import app.state.LoadedConsentForm;
import consent.FormDismissedListener;
import consent.UpdateSuccessListener;

/**
 * Kind 9: after a consent info update, loads the offered form and shows it when consent is
 * required (status 2), then tells the callback.
 */
public final class ContextCallback implements UpdateSuccessListener {
    public final Object context;
    public final int kind;
    public final Object callback;

    public ContextCallback(Object context, int kind, Object callback) {
        this.context = context;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onUpdateSuccess() {
        // Both fields are held as Object, so this kind needs an Activity and a
        // FormDismissedListener, or these casts throw ClassCastException.
        Activity activity = (Activity) this.context;
        FormDismissedListener listener = (FormDismissedListener) this.callback;
        ConsentComponent component = ConsentComponent.get(activity);
        ConsentState state = (ConsentState) component.consentStateProvider.get();
        ConsentFormLoader loader = (ConsentFormLoader) component.formLoaderProvider.get();
        LoadedConsentForm form = loader.load();
        // A missing form, or a status other than 2 (0 when the key was never stored), ends the
        // flow with a null error so the caller still hears back.
        if (form == null || state.storage.prefs.getInt("consent_status", 0) != 2) {
            listener.onConsentFormDismissed(null);
            return;
        }
        form.show(activity, listener);
        // Queued only after show has been called, and run on the loader's executor rather than on
        // the calling thread.
        loader.executor.execute(new androidx.activity.ConsentFormReload(loader, 20));
    }
}
