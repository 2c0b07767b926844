package androidx.activity;

import app.state.ConsentFormLoader;

/** Kind 20: after a consent form shows, loads the next one. */
public final class f_2 implements Runnable {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((ConsentFormLoader) this.target).load();
    }
}
