// Stand-in for the ad adapter's load request: the adapter, the placement and the ad being loaded.
package loading;

import ads.AdPlacement;

public final class AdLoadRequest {
    public final Object adapter;
    public final AdPlacement placement;
    public final Object ad;

    public AdLoadRequest(Object adapter, AdPlacement placement, Object ad) {
        this.adapter = adapter;
        this.placement = placement;
        this.ad = ad;
    }
}
