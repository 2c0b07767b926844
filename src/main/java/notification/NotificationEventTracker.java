package notification;

import com.google.android.gms.internal.ads.vl1;

import tracking.AnalyticsTracker;

/**
 * This tracker records nothing. The open and received calls only pass each argument to
 * vl1.checkNotNull with its parameter name.
 */
public final class NotificationEventTracker implements AnalyticsTracker {
    @Override // tracking.AnalyticsTracker
    public final void trackInfluenceOpenEvent() {
    }

    @Override // tracking.AnalyticsTracker
    public final void trackOpenedEvent(String notificationId, String campaign) {
        vl1.checkNotNull(notificationId, "notificationId");
        vl1.checkNotNull(campaign, "campaign");
    }

    @Override // tracking.AnalyticsTracker
    public final void trackReceivedEvent(String notificationId, String campaign) {
        vl1.checkNotNull(notificationId, "notificationId");
        vl1.checkNotNull(campaign, "campaign");
    }
}
