// Stand-in for the measurement SDK's session host: the SessionComponent that CallbackAdapter's session methods work on.
package analytics;

public final class AnalyticsHost extends SessionComponent {
    public AnalyticsHost(AnalyticsRuntime runtime) {
        super(runtime);
    }
}
