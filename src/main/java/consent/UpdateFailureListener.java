/*
 * Told of a failed consent update; UpdateJob calls it on the main thread.
 */
package consent;

import com.google.android.ump.FormError;

public interface UpdateFailureListener {
    void onUpdateFailure(FormError error);
}
