package coroutine.bridge;

import java.util.function.Consumer;

import lb.f_2;
import lb.g_2;

import ob.e_2;
import ob.i_2;

import ui.ads.AdResultConsumer;

/**
 * Adapts each resumeWith result into a ResumeResult and hands it to the Consumer.
 */
public final class ResumeCallback implements e_2 {
    public final i_2 context;
    public final Consumer callback;

    public ResumeCallback(AdResultConsumer callback, i_2 context) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void resumeWith(Object result) {
        // Hands the outcome and, when successful, its value to the callback.
        boolean success = !(result instanceof f_2);
        g_2.a(result);
        // Any f_2 result counts as failure and reaches the callback with a null value.
        this.callback.accept(new ResumeResult(success, success ? result : null));
    }

    @Override
    public final i_2 getContext() {
        return this.context;
    }
}
