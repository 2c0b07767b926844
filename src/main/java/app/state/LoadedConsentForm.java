package app.state;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import consent.FormDismissedListener;

/** A plain dialog standing in for the consent form. Closing it counts as consent obtained. */
public final class LoadedConsentForm {
    public final ConsentFormLoader loader;
    public final String message;
    /** Called when this form is dismissed: its own update's and those that came while it showed. */
    public final List listeners = new ArrayList();
    public Activity activity;

    public LoadedConsentForm(ConsentFormLoader loader, String message) {
        this.loader = loader;
        this.message = message;
    }

    public final void show(Activity activity, FormDismissedListener listener) {
        this.loader.currentForm.compareAndSet(this, null);
        LoadedConsentForm shown = this.loader.showing;
        if (shown != null && !shown.activity.isFinishing()) {
            shown.listeners.add(listener);
            return;
        }
        this.loader.showing = this;
        this.activity = activity;
        this.listeners.add(listener);
        new AlertDialog.Builder(activity)
                .setMessage(this.message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    this.loader.state.storage.prefs.edit().putInt("consent_status", 3).apply();
                    this.loader.showing = null;
                    for (Object waiting : this.listeners) {
                        ((FormDismissedListener) waiting).onConsentFormDismissed(null);
                    }
                })
                .show();
    }
}
