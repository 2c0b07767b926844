// Stand-in for measurement's session-service gate check; its one caller uses no result.
package com.google.android.gms.internal.measurement;

public final class i8_2 {
    public static void b() {
    }
}
