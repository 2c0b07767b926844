/*
 * Finds the button container FrameLayout in the host layout, or null if it is absent.
 */
package co.dorvobex

import android.widget.FrameLayout

internal class ButtonContainerProvider(
    private val host: AppOpenLayout,
) {
    operator fun invoke(): FrameLayout? {
        return host.findViewById(R.id.fl_button_container)
    }
}
