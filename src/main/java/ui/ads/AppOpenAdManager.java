/*
 * Keeps one app open ad reference plus the flags around it. loadAd starts a request only when
 * nothing is loading and no fresh ad is held. The mode-1 AdLoadCallback it creates later fills
 * appOpenAd, loadTime and isLoading. FullScreenCallback resets appOpenAd and isShowing after a
 * show ends and calls loadAd again.
 */
package ui.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.ob_2;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.te;
import com.google.android.gms.internal.ads.vl1;
import com.google.android.gms.internal.ads.zr;
import com.ralbenia.ralbenia.Utilities.MyApplication;

import h3.q_2;

import java.util.Date;

import app.state.ConsentManager;

/**
 * Manages app open ad loading and display
 */
public final class AppOpenAdManager {
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowing = false;
    public final MyApplication application;
    public long loadTime = 0;
    public final ConsentManager adsClient;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
        this.adsClient = ConsentManager.getInstance(this.application.getApplicationContext());
    }

    /**
     * Returns false once FullScreenCallback has cleared the ad or its age since loadTime reaches
     * the limit below.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is used for at most four hours.
        return appOpenAd != null && (new Date().getTime() - this.loadTime < 14400000);
    }

    public final void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable()) {
            return;
        }
        // Set before the request so that a second loadAd call during the load returns early;
        // AdLoadCallback clears it on success or failure.
        isLoading = true;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        String adUnitId = vl1.appOpenAdId;
        AdLoadCallback callback = new AdLoadCallback(this, 1);
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        f4.a_2.m(adUnitId, "adUnitId cannot be null.");
        f4.a_2.h("#008 Must be called on the main UI thread.");
        te.a(context);
        // Depending on two flag checks, the request is either passed to zr.b.execute or started
        // through ob_2.e(). Both paths receive the same callback, so the result reaches
        // AdLoadCallback either way.
        if ((Boolean) sf.d.k()) {
            pe flag = te.h9;
            if ((Boolean) q_2.d.c.a(flag)) {
                zr.b.execute(new k.g_2(context, adUnitId, request, callback, 4, 0));
                return;
            }
        }
        new ob_2(context, adUnitId, request, 3, callback).e();
    }

}
