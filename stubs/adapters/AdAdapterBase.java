// Stand-in for the ad adapter's base class: the ads it has loaded, by placement id.
package adapters;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdAdapterBase {
    public final Map<String, Object> loadedAds = new ConcurrentHashMap<>();
}
