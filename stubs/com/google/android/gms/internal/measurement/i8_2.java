// Stand-in for measurement's session-service gate: reads it from the current flag values.
package com.google.android.gms.internal.measurement;

public final class i8_2 {
    public static boolean b() {
        return ((f7_2) e7_2.b.a.a()).a;
    }
}
