// Stand-in for the OneSignal SDK instance: makes its notifications manager from the context it was started with.
package com.onesignal.internal;

import android.content.Context;

import b9.n_2;

public final class c_2 {
    private n_2 notifications;

    public void initWithContext(Context context, String appId) {
        this.notifications = new n_2(context.getApplicationContext());
    }

    public n_2 getNotifications() {
        return notifications;
    }
}
