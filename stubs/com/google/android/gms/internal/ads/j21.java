// Stand-in for the Google Mobile Ads ad-load callback: q() when the load fails, r() with the loaded ad.
package com.google.android.gms.internal.ads;

public abstract class j21 {
    public abstract void q(b3.i_2 error);

    public abstract void r(Object ad);
}
