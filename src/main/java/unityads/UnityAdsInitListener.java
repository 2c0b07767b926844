/*
 * Stores the result of Unity Ads initialization in the shared UnityAdsState.ready flag, true on
 * completion and false on failure. Each outcome is logged, and a failure is logged at error level
 * with the SDK's error and message.
 */
package unityads;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import ads.UnityAdsState;

/** Marks Unity Ads ready when its start completes. */
public final class UnityAdsInitListener implements IUnityAdsInitializationListener {
    @Override
    public void onInitializationComplete() {
        UnityAdsState.ready = true;
        Log.d("UnityAds", "Unity Ads initialization complete");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        UnityAdsState.ready = false;
        Log.e("UnityAds", "Unity Ads initialization failed: " + error + " - " + message);
    }
}
