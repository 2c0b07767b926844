// Stand-in for the Dorvobex SDK's notification-permission flow: activity tracker, prompt and re-request scheduler.
package co.dorvobex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import co.dorvobex.lsi.LsiInterval
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

enum class ActivityState { CREATED, STARTED, RESUMED, PAUSED, STOPPED }

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val states = MutableStateFlow<Map<Activity, ActivityState>>(emptyMap())

    suspend fun awaitActivity(state: ActivityState): Activity =
        states.first { it.containsValue(state) }.entries.first { it.value == state }.key

    private fun set(activity: Activity, state: ActivityState?) =
        states.update { if (state == null) it - activity else it + (activity to state) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = set(activity, ActivityState.CREATED)
    override fun onActivityStarted(activity: Activity) = set(activity, ActivityState.STARTED)
    override fun onActivityResumed(activity: Activity) = set(activity, ActivityState.RESUMED)
    override fun onActivityPaused(activity: Activity) = set(activity, ActivityState.PAUSED)
    override fun onActivityStopped(activity: Activity) = set(activity, ActivityState.STOPPED)
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = set(activity, null)
}

class PermissionPrompt(private val context: Context) {
    // The runtime notification permission exists from Android 13 on.
    fun isReady() = Build.VERSION.SDK_INT >= 33

    fun showFallback() {
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class PermissionScheduler {
    var nextRequestAt = 0L
        private set

    fun schedule(interval: LsiInterval, time: Long) {
        nextRequestAt = time + interval.millis
    }
}

// Its tracker sees the activities of the application from the requester's creation on.
class NotificationsPermissionRequester(context: Context) {
    val activityTracker = ActivityTracker()
    val prompt = PermissionPrompt(context)
    val scheduler = PermissionScheduler()

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(activityTracker)
    }
}
