/*
 * After 2050 ms, fades the activity's pbContinue view out over 300 ms. The fade-out listener is
 * given the 500 ms fade-in animation.
 */
package co.dorvobex

import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import co.dorvobex.appopen.AppOpenActivity
import kotlinx.coroutines.delay

internal class PbContinueAnimator(
    private val activity: AppOpenActivity
){

    suspend operator fun invoke() {
        delay(2050)

        val appearAnim = AlphaAnimation(0F, 1F).apply {
            interpolator = AccelerateInterpolator()
            duration = 500

            setAnimationListener(FadeInListener(activity))
        }

        // Built after appearAnim because its listener needs appearAnim.
        val disappearAnim = AlphaAnimation(1F, 0F).apply {
            interpolator = AccelerateInterpolator()
            duration = 300

            setAnimationListener(FadeOutListener(activity, appearAnim))
        }

        activity.pbContinue.startAnimation(disappearAnim)
    }
}
