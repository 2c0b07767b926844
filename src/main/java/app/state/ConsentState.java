/*
 * Holds the shared consent state: an initialized flag guarded by `stateLock`, a consent-given flag
 * guarded by `consentLock`, the pending request parameters, and the storage, executor and
 * dispatcher that other classes use to run updates. The two locks are independent, so the two
 * flags never wait on each other.
 */
package app.state;

import consent.PrivacyStatus;
import consent.RequestParams;
import workers.TaskRunner;

public final class ConsentState {
    public final ConsentDispatcher dispatcher;
    public final TaskRunner executor;
    /**
     * Starts as default parameters and is replaced by each consent update request.
     */
    public RequestParams pendingInfo;
    public final ConsentStorage storage;
    public final Object stateLock = new Object();
    public final Object consentLock = new Object();
    public boolean initialized = false;
    public boolean consentGiven = false;

    public ConsentState(ConsentStorage storage, TaskRunner executor, ConsentDispatcher dispatcher) {
        RequestParams builder = new RequestParams();
        this.pendingInfo = new RequestParams(builder);
        this.storage = storage;
        this.executor = executor;
        this.dispatcher = dispatcher;
    }

    /**
     * Returns `UNKNOWN` until initialized. After that it parses the stored string with `valueOf`,
     * which throws `IllegalArgumentException` for a name that is not a `PrivacyStatus` constant.
     */
    public final PrivacyStatus getPrivacyOptionsStatus() {
        boolean isInitialized;
        synchronized (this.stateLock) {
            isInitialized = this.initialized;
        }
        if (!isInitialized) {
            return PrivacyStatus.UNKNOWN;
        }
        String string = this.storage.prefs.getString("privacy_options_requirement_status", "UNKNOWN");
        return PrivacyStatus.valueOf(string);
    }

    public final boolean isInitialized() {
        synchronized (this.stateLock) {
            return this.initialized;
        }
    }

    public final boolean isConsentGiven() {
        synchronized (this.consentLock) {
            return this.consentGiven;
        }
    }

    public final void setConsentGiven(boolean given) {
        synchronized (this.consentLock) {
            this.consentGiven = given;
            return;
        }
    }
}
