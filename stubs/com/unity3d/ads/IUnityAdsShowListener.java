// Stand-in for the Unity Ads listener told that a shown placement started and completed.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowComplete(String placementId);
}
