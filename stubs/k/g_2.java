// Stand-in for the Google Mobile Ads task that loads an app-open ad on the loader executor.
package k;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.AdLoadCallback;

public final class g_2 implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final AdLoadCallback callback;

    public g_2(Context context, String adUnitId, AdRequest request, AdLoadCallback callback, int format, int attempt) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        AppOpenAd.load(context, adUnitId, request, callback);
    }
}
