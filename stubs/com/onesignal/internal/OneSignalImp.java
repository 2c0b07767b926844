// Stand-in for the OneSignal SDK instance: makes its notifications manager from the context it was started with.
package com.onesignal.internal;

import android.content.Context;

import com.onesignal.notifications.internal.NotificationsManager;

public final class OneSignalImp {
    private NotificationsManager notifications;

    public void initWithContext(Context context, String appId) {
        this.notifications = new NotificationsManager(context.getApplicationContext());
    }

    public NotificationsManager getNotifications() {
        return notifications;
    }
}
