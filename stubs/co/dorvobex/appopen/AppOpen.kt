// Stand-in for the Dorvobex SDK's app-open ads: loader, auto-show, and the ad screen with its continue control.
package co.dorvobex.appopen

import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar
import co.dorvobex.AdLoader
import co.dorvobex.AppOpenLayout
import co.dorvobex.ButtonContainerProvider
import co.dorvobex.PbContinueAnimator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AppOpenLoader(zoneId: Long) : AdLoader(zoneId, "app-open")

class DorvobexAppOpen {
    companion object {
        fun createLoader(zoneId: Long) = AppOpenLoader(zoneId)

        // Shows the ad once it is loaded: now if it already is, else when loading completes.
        fun startAutoShow(loader: AppOpenLoader) {
            loader.whenLoaded { loader.show() }
        }
    }
}

class AppOpenActivity : Activity() {
    private val scope = MainScope()
    lateinit var pbContinue: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = AppOpenLayout(this)
        pbContinue = ProgressBar(this).apply {
            isEnabled = false
            setOnClickListener { finish() }
        }
        ButtonContainerProvider(layout)()!!.addView(pbContinue)
        setContentView(layout)
        scope.launch { PbContinueAnimator(this@AppOpenActivity)() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
