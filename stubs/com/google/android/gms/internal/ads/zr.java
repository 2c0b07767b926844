// Stand-in for the Google Mobile Ads loader executor: runs work on the main thread, where the blank ads load.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.Executor;

public final class zr {
    public static final Executor b = AppOpenAd::post;
}
