package consent;

import com.google.android.ump.FormError;

/** Told when a consent form closes; error is null when the form showed and was closed. */
public interface FormDismissedListener {
    void onConsentFormDismissed(FormError error);
}
