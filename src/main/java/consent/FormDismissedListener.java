package consent;

import com.google.android.gms.internal.ads.ym0;

/** Told when a consent form closes; error is null when the form showed and was closed. */
public interface FormDismissedListener {
    void onConsentFormDismissed(ym0 error);
}
