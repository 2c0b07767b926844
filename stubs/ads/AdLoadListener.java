// Stand-in for the ad adapter's load listener: a loaded ad, and an earned reward.
package ads;

public interface AdLoadListener {
    void onAdLoaded();

    void onUserEarnedReward();
}
