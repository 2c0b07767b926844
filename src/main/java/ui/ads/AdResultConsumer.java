/*
 * Takes the ResumeResult produced by ResumeCallback and, on success, casts its value to Boolean
 * and unboxes it.
 */
package ui.ads;

import java.util.function.Consumer;

import coroutine.bridge.ResumeResult;

public final class AdResultConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object input) {
        ResumeResult resumeResult = (ResumeResult) input;
        if (resumeResult.success) {
            ((Boolean) resumeResult.value).booleanValue();
        }
    }
}
