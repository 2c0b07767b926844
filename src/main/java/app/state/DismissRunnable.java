/*
 * Builds a FormError from the kind and hands it to a FormDismissedListener as the reason the
 * privacy options form did not show.
 */
package app.state;

import com.google.android.ump.FormError;

import consent.FormDismissedListener;

/** Tells the listener why the privacy options form did not show; kind picks the reason. */
public final class DismissRunnable implements Runnable {
    /**
     * Indexed by kind, so kind must be 0 to 3.
     */
    static final String[] MESSAGES = {
            "No consent information.",
            "No valid consent information received yet.",
            "The privacy options form is not required.",
            "The privacy options form is still loading. Try again later."};
    public final Object listener;
    public final int kind;

    public DismissRunnable(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    /**
     * Kind 0 gives code 1 and every other kind gives code 3; for example, kind 2 gives code 3 with
     * the message that the form is not required.
     */
    @Override
    public final void run() {
        ((FormDismissedListener) this.listener).onConsentFormDismissed(new FormError(this.kind == 0 ? 1 : 3, MESSAGES[this.kind]));
    }
}
