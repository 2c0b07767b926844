// Stand-in for the Google Mobile Ads full-screen (app-open) ad: loads blank for a non-empty unit id; a show reports shown, then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.function.Function;

public class fb_2 {
    public final String adUnitId;
    /** Holds the full-screen content callback in a. */
    public final Callbacks b = new Callbacks();
    private boolean shown;

    public static final class Callbacks {
        public h.e_2 a;
    }

    public fb_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, AdRequest request, j21 callback) {
        load(adUnitId, callback, fb_2::new);
    }

    /** Delivers on the main thread: the ad for a non-empty unit id, else a load error. */
    public static void load(String adUnitId, j21 callback, Function<String, Object> make) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.q(new b3.i_2(1, "Invalid ad unit id: " + adUnitId));
            } else {
                callback.r(make.apply(adUnitId));
            }
        });
    }

    /** An ad shows once; a second show fails. */
    public void b(Activity activity) {
        h.e_2 callback = b.a;
        boolean again = shown;
        shown = true;
        post(() -> {
            if (callback == null) {
                return;
            }
            if (again) {
                callback.i(new v3.l_2(0, "The ad has already been shown."));
                return;
            }
            callback.k();
            callback.g();
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
