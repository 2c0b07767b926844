package workers;

import java.util.concurrent.Executor;

import app.state.ConsentDispatcher;
import app.state.InstanceFactory;

/** Runs consent info updates off the main thread. */
public final class TaskRunner {
    public final Executor backgroundExecutor;
    /** Builds the request part (a data.CombinedHandler) for each update. */
    public final InstanceFactory requests;
    public final ConsentDispatcher forms;

    public TaskRunner(Executor backgroundExecutor, InstanceFactory requests, ConsentDispatcher forms) {
        this.backgroundExecutor = backgroundExecutor;
        this.requests = requests;
        this.forms = forms;
    }
}
