package coroutine.bridge;

import java.util.function.Consumer;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import ui.ads.AdResultConsumer;

/**
 * Adapts each resumeWith result into a ResumeResult and hands it to the Consumer.
 */
public final class ResumeCallback implements Continuation {
    public final CoroutineContext context;
    public final Consumer callback;

    public ResumeCallback(AdResultConsumer callback, CoroutineContext context) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void resumeWith(Object result) {
        // Hands the outcome and, when successful, its value to the callback.
        boolean success = !(result instanceof Result.Failure);
        // A Result.Failure result throws its exception here; only a success reaches the callback.
        ResultKt.throwOnFailure(result);
        this.callback.accept(new ResumeResult(success, success ? result : null));
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }
}
