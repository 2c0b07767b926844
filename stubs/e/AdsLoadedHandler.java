// Stand-in for the Unity SCAR adapter's ads-loaded handler.
package e;

public class AdsLoadedHandler {
}
