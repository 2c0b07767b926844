// Stand-in for the Dorvobex SDK's banner view: it counts the milliseconds it has been visible.
package co.dorvobex.banner

import android.content.Context
import android.widget.FrameLayout
import kotlinx.coroutines.flow.MutableStateFlow

class DorvobexBannerView(context: Context) : FrameLayout(context) {
    val timeVisibleF = MutableStateFlow(0L)
}
