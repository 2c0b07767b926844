/*
 * Wraps a shared `ConsentState` to answer whether ads may be requested and to start consent info
 * updates. A request first marks the state initialized, then queues an `UpdateJob` on the state's
 * background executor with form and failure callbacks that wrap the caller's `DispatchCallback`.
 * Until that first request, `canRequestAds` reports false, because the status counts as 0.
 */
package app.state;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.FormError;

import java.util.concurrent.Executor;

import callbacks.DispatchCallback;
import consent.RequestParams;
import consent.UpdateFailureListener;
import jobs.UpdateJob;
import workers.TaskRunner;
import wrappers.ContextCallback;

public final class ConsentManager implements UpdateFailureListener {
    /**
     * Created by the first `getInstance` call and reused after that, so later context arguments
     * are ignored.
     */
    public static ConsentManager instance;
    public final ConsentState state;

    public ConsentManager(ConsentState state) {
        this.state = state;
    }

    public ConsentManager(Context context) {
        this.state = (ConsentState) ConsentComponent.get(context).consentStateProvider.get();
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * Reads the stored `consent_status` only after initialization. Before that, or when the key is
     * absent, the status is 0. Only 1 and 3 allow ads.
     */
    public final boolean canRequestAds() {
        ConsentState consentState = this.state;
        boolean initialized;
        synchronized (consentState.stateLock) {
            initialized = consentState.initialized;
        }
        int status;
        if (!initialized) {
            status = 0;
        } else {
            status = consentState.storage.prefs.getInt("consent_status", 0);
        }
        if (status == 1) {
            return true;
        }
        return status == 3;
    }

    /**
     * Failure clears `consentGiven` under `consentLock`.
     */
    @Override
    public final void onUpdateFailure(FormError error) {
        ConsentState consentState = this.state;
        synchronized (consentState.consentLock) {
            consentState.consentGiven = false;
            return;
        }
    }

    /**
     * `initialized` is set before the job is queued, so `canRequestAds` starts reading the stored
     * status at once, even while the update is still running. The failure path goes through
     * `DispatchCallback` kind 20 and the form path through `ContextCallback` kind 9.
     */
    public final void requestConsentInfoUpdate(Activity activity, DispatchCallback callback) {
        RequestParams builder = new RequestParams();
        RequestParams params = new RequestParams(builder);
        ConsentState consentState = this.state;
        ContextCallback formCallback = new ContextCallback(activity, 9, callback);
        DispatchCallback failureCallback = new DispatchCallback(callback, 20);
        synchronized (consentState.stateLock) {
            consentState.initialized = true;
        }
        consentState.pendingInfo = params;
        TaskRunner runner = consentState.executor;
        ((Executor) runner.backgroundExecutor).execute(new UpdateJob(runner, activity, params, formCallback, failureCallback));
    }
}
