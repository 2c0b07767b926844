// Stand-in for the Google Mobile Ads ad-load callback: a load error, or the loaded ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(Object ad);
}
