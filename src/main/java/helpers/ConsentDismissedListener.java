/*
 * Shows a short toast with the error's message when the privacy options form could not show; a
 * null error, a normal close, shows nothing.
 */
package helpers;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.ump.FormError;

import consent.FormDismissedListener;

/** Kind 1: tells the user why the privacy options form did not show. */
public final class ConsentDismissedListener implements FormDismissedListener {
    public final Fragment host;
    public final int kind;

    public ConsentDismissedListener(Fragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            // requireContext throws if the fragment is detached when the callback arrives.
            Toast.makeText(this.host.requireContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
