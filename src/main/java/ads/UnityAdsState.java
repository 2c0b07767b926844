package ads;

/** Whether the Unity Ads SDK has finished starting. */
public final class UnityAdsState {
    public static Boolean ready = false;
}
