/*
 * Runnable that logs a failed read of the ad configuration under the "Monetag" tag, attaching the
 * failure converted to an exception. It is posted to the UI thread by the splash config listener.
 */
package lorsaria;

import android.util.Log;

import database.DatabaseFailure;

public final class AdConfigErrorLogger implements Runnable {
    public final int variant;
    public final DatabaseFailure configResult;

    @Override // java.lang.Runnable
    public final void run() {
        // All three branches write the same message and exception, so the variant value does not
        // change what is logged.
        switch (variant) {
            case 0:
                Log.e("Monetag", "Failed to read Monetag Ad config.", configResult.toException());
                return;
            case 1:
                Log.e("Monetag", "Failed to read Monetag Ad config.", configResult.toException());
                return;
            default:
                Log.e("Monetag", "Failed to read Monetag Ad config.", configResult.toException());
                return;
        }
    }

    public AdConfigErrorLogger(DatabaseFailure failure, int variant) {
        this.variant = variant;
        this.configResult = failure;
    }
}
