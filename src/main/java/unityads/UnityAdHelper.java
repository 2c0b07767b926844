/*
 * Serves as both the load and the show listener for Unity Ads. When a placement finishes loading,
 * it is shown straight away on the helper's context, and this same object receives the show
 * callbacks. Load failures and the show start and complete events are only logged under the
 * UnityAds tag. loadListener hands out this instance for use in load calls.
 */
package unityads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/** Shows each Unity placement as soon as it has loaded, on the helper's activity. */
public final class UnityAdHelper implements IUnityAdsLoadListener, IUnityAdsShowListener {
    public final Context context;
    public final IUnityAdsLoadListener loadListener = this;

    public UnityAdHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // The context must be an Activity; a helper built with any other Context throws
        // ClassCastException here on the first load.
        UnityAds.show((Activity) context, placementId, this);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.d("UnityAds", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Log.d("UnityAds", "onUnityAdsShowStart: " + placementId);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId) {
        Log.d("UnityAds", "onUnityAdsShowComplete: " + placementId);
    }
}
