// Stand-in for a Google Mobile Ads internal flag: a name and its value.
package com.google.android.gms.internal.ads;

public final class pe {
    public final String a;
    public final Object b;

    public pe(String name, Object value) {
        this.a = name;
        this.b = value;
    }
}
