// Stand-in for the Unity SCAR adapter's ad-signals collector.
package qa;

public class SignalsCollector {
}
