// Stand-in for the ad adapter's placement metadata.
package ads;

public final class AdPlacement {
    public final String placementId;

    public AdPlacement(String placementId) {
        this.placementId = placementId;
    }
}
