// Stand-in for the ad adapter's loaded ad view ad.
package adview;

public class ViewAd {
}
