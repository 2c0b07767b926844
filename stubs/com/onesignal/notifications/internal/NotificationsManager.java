// Stand-in for the OneSignal notifications manager: a permission request answers whether the app may post notifications.
package com.onesignal.notifications.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationsManager {
    private final Context context;

    public NotificationsManager(Context context) {
        this.context = context;
    }

    /** Suspends; resumes through the continuation's dispatcher with the answer. */
    public Object requestPermission(boolean fallbackToSettings, Continuation continuation) {
        CoroutineContext coroutineContext = continuation.getContext();
        Runnable resume = () -> continuation.resumeWith(NotificationManagerCompat.from(context).areNotificationsEnabled()
                && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED));
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) coroutineContext.get(ContinuationInterceptor.Key);
        if (dispatcher != null) {
            dispatcher.dispatch(coroutineContext, resume);
        } else {
            resume.run();
        }
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
