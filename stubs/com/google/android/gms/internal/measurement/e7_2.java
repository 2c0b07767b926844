// Stand-in for measurement's phenotype flag holder: b.a.a() supplies the current flag values.
package com.google.android.gms.internal.measurement;

public final class e7_2 {
    public static final e7_2 b = new e7_2(f7_2::new);
    public final Source a;

    public e7_2(Source a) {
        this.a = a;
    }

    public interface Source {
        Object a();
    }
}
