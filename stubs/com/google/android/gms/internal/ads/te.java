// Stand-in for the Google Mobile Ads flag registry: h9 and the call that readies flags for a context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class te {
    public static final pe h9 = new pe("gads:app_open_load_on_executor", Boolean.TRUE);
    public static Context context;

    public static void a(Context c) {
        context = c.getApplicationContext();
    }
}
