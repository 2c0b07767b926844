package unityads;

/** Unity Ads start options. */
public final class UnityAdsConfig {
    public static Boolean testMode = false;
}
