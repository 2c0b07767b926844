package app.state;

import android.app.Activity;
import android.app.AlertDialog;

import consent.FormDismissedListener;

/** A plain dialog standing in for the consent form. Closing it counts as consent obtained. */
public final class LoadedConsentForm {
    public final ConsentFormLoader loader;
    public final String message;

    public LoadedConsentForm(ConsentFormLoader loader, String message) {
        this.loader = loader;
        this.message = message;
    }

    public final void show(Activity activity, FormDismissedListener listener) {
        this.loader.currentForm.compareAndSet(this, null);
        new AlertDialog.Builder(activity)
                .setMessage(this.message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    this.loader.state.storage.prefs.edit().putInt("consent_status", 3).apply();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
