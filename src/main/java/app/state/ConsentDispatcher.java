package app.state;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentDispatcher {
    /** The form the last consent info update offered, or null when it offered none. */
    public final AtomicReference formRef = new AtomicReference();
}
