/*
 * Counts banner visible time: after a visible=true call it waits one second, then adds 1000 ms to
 * the banner's counter each second until the scope's Job is inactive. A false call returns at
 * once.
 */
package co.dorvobex

import co.dorvobex.banner.DorvobexBannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class BannerVisibilityTimer(
    private val scope: CoroutineScope,
    private val bannerView: DorvobexBannerView
) {

    suspend operator fun invoke(visible: Boolean) {
        if (!visible) return

        if (scope.coroutineContext[Job]?.isActive == false) return

        delay(1000)

        while (true) {
            val timeVisible = bannerView.timeVisibleF
            // Retries the add until no other writer changed the value between the read and the
            // set.
            do {
                val old = timeVisible.value
            } while (!timeVisible.compareAndSet(old, old + 1000))

            if (scope.coroutineContext[Job]?.isActive == false) return

            delay(1000)
        }
    }
}
