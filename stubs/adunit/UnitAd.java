// Stand-in for the ad adapter's loaded interstitial unit ad.
package adunit;

public class UnitAd {
}
