/*
 * Checks that NotificationEventTracker accepts non-null ids. When either track method gets a null
 * argument, it throws a NullPointerException whose message names that parameter.
 */
package notification;

import static org.junit.Assert.*;

import org.junit.Test;

public class NotificationEventTrackerTest {
    @Test
    public void trackingNamesNullArgument() {
        NotificationEventTracker t = new NotificationEventTracker();
        t.trackOpenedEvent("n1", "c1");
        try {
            t.trackOpenedEvent("n1", null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("campaign"));
        }
        try {
            t.trackReceivedEvent(null, "c1");
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("notificationId"));
        }
    }
}
