/*
 * Puts the form the update offers, or null, into the dispatcher's formRef before posting success,
 * so ConsentFormLoader.load sees it when the success listener runs.
 */
package jobs;

import android.app.Activity;

import com.google.android.ump.FormError;

import app.state.MainThread;
import consent.RequestParams;
import consent.UpdateFailureListener;
import consent.UpdateSuccessListener;
import data.CombinedHandler;
import workers.TaskRunner;

/** One consent info update: asks the server, stores the answer, then reports on the main thread. */
public final class UpdateJob implements Runnable {
    public final TaskRunner runner;
    public final RequestParams params;
    public final UpdateSuccessListener success;
    public final UpdateFailureListener failure;

    public UpdateJob(TaskRunner runner, Activity activity, RequestParams params, UpdateSuccessListener success, UpdateFailureListener failure) {
        this.runner = runner;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public final void run() {
        try {
            // A failed update leaves formRef unchanged, so an earlier offer stays.
            this.runner.forms.formRef.set(((CombinedHandler) this.runner.requests.get()).update(this.params));
            MainThread.handler.post(this.success::onUpdateSuccess);
        } catch (FormError error) {
            // Both listeners run on the main thread, because every result is posted through
            // MainThread.handler.
            MainThread.handler.post(() -> this.failure.onUpdateFailure(error));
        }
    }
}
