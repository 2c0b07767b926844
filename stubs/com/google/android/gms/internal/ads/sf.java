// Stand-in for a Google Mobile Ads internal flag read through k().
package com.google.android.gms.internal.ads;

public final class sf {
    /** Whether app-open loads may go through the loader executor. */
    public static final sf d = new sf(Boolean.TRUE);
    private final Object value;

    public sf(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
