// Stand-in for measurement's phenotype flag values; the app reads none of them.
package com.google.android.gms.internal.measurement;

public final class f7_2 {
}
