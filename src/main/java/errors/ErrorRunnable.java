package errors;

import android.util.Log;

import realtime.DataError;

/** Runs on the UI thread to log a failed remote-settings read. */
public final class ErrorRunnable implements Runnable {
    public final DataError error;
    public final int variant;

    public ErrorRunnable(DataError error, int variant) {
        this.error = error;
        this.variant = variant;
    }

    @Override
    public void run() {
        Log.e("Monetag", "Failed to read Monetag Ad config.", error.toException());
    }
}
