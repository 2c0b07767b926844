// Stand-in for the Google Mobile Ads SDK entry point: each start reports a new status to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus started = new InitializationStatus(context.getPackageName());
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(started));
        }
    }

    /** The blank ads have no content to link with a web view, so there is nothing to register. */
    public static void registerWebView(WebView webView) {
    }
}
