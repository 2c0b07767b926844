// Stand-in for the Dorvobex SDK's ad-screen views: the app-open layout and the continue control's fade listeners.
package co.dorvobex

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import co.dorvobex.appopen.AppOpenActivity

class AppOpenLayout(context: Context) : FrameLayout(context) {
    init {
        addView(FrameLayout(context).apply { id = R.id.fl_button_container })
    }
}

class FadeInListener(private val activity: AppOpenActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        activity.pbContinue.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.pbContinue.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

class FadeOutListener(private val activity: AppOpenActivity, private val next: Animation) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        activity.pbContinue.startAnimation(next)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
