// Stand-in for the measurement SDK's worker-bound component: its runtime, and the thread and set-up checks.
package analytics;

public class SessionComponent {
    public final AnalyticsRuntime runtime;

    public SessionComponent(AnalyticsRuntime runtime) {
        this.runtime = runtime;
    }

    public final void checkOnWorker() {
        if (Thread.currentThread() != runtime.worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final void checkInitialized() {
        if (runtime == null) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
