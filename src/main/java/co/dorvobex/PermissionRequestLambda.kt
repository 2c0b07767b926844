/*
 * Asks for notification permission: when the prompt is not ready it shows the fallback, otherwise
 * it opens the permission screen from a resumed activity, and then it schedules the next run.
 */
package co.dorvobex

import android.content.Intent
import co.dorvobex.lsi.LsiInterval
import co.dorvobex.push.permissions.NotificationsPermissionActivity
import kotlinx.coroutines.CoroutineScope

class PermissionRequestLambda(
    private val requester: NotificationsPermissionRequester,
    private val time: Long,
    private val interval: LsiInterval
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!requester.prompt.isReady()) {
            requester.prompt.showFallback()
        } else {
            // Wait for a resumed activity to launch the permission screen from
            val activity = requester.activityTracker.awaitActivity(ActivityState.RESUMED)
            activity.startActivity(Intent(activity, NotificationsPermissionActivity::class.java))
        }
        // Runs on both paths, but only after awaitActivity returns, so scheduling waits until an
        // activity is resumed.
        requester.scheduler.schedule(interval, time)
    }
}
