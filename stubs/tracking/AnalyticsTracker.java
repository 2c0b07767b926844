// Stand-in for the push SDK's notification analytics tracker.
package tracking;

public interface AnalyticsTracker {
    void trackInfluenceOpenEvent();

    void trackOpenedEvent(String notificationId, String campaign);

    void trackReceivedEvent(String notificationId, String campaign);
}
