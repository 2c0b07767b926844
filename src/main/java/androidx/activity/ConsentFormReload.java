package androidx.activity;

import app.state.ConsentFormLoader;

/** Kind 20: after a consent form shows, loads the next one. */
public final class ConsentFormReload implements Runnable {
    public final Object target;
    public final int kind;

    public ConsentFormReload(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((ConsentFormLoader) this.target).load();
    }
}
