// Stand-in for measurement's phenotype flag values; the session-service gate starts off.
package com.google.android.gms.internal.measurement;

public final class f7_2 {
    public boolean a;
}
