// Stand-in for the ad adapter's loaded slot (banner-sized) ad.
package adslot;

public class SlotAd {
}
