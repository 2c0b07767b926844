// Stand-in for the ad adapter's loaded rewarded ad.
package rewarded;

public class RewardedAd {
}
