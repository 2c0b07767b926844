/*
 * Logs the package name from the status under the MobileAds tag once Mobile Ads finishes starting;
 * DispatchCallback passes one to MobileAds.initialize.
 */
package admanager;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs that the Mobile Ads SDK has started. */
public final class InitCompleteListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("MobileAds", "Mobile Ads initialized for " + status.packageName);
    }
}
