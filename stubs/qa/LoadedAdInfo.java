// Stand-in for the Unity SCAR adapter's loaded-ad info: the placement and the query id.
package qa;

public final class LoadedAdInfo {
    public final String placementId;
    public final String queryId;

    public LoadedAdInfo(String placementId, String queryId) {
        this.placementId = placementId;
        this.queryId = queryId;
    }
}
