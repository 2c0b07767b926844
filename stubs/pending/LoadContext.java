// Stand-in for the ad adapter's pending slot load: the adapter, the placement metadata and the ad.
package pending;

public final class LoadContext {
    public final Object adapter;
    public final Object metadata;
    public final Object ad;

    public LoadContext(Object adapter, Object metadata, Object ad) {
        this.adapter = adapter;
        this.metadata = metadata;
        this.ad = ad;
    }
}
