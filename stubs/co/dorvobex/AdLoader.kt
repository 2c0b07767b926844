// Stand-in for the Dorvobex SDK's ad loading: a blank ad loads for a positive zone id; a show reports shown, then dismissed.
package co.dorvobex

open class AdLoader(private val zoneId: Long, private val kind: String) {
    private var loaded = false
    private val onLoaded = mutableListOf<() -> Unit>()

    fun isLoaded() = loaded

    fun startLoading() {
        if (zoneId <= 0) {
            SdkLog.logger.log("$kind ad $zoneId failed to load")
            return
        }
        loaded = true
        SdkLog.logger.log("$kind ad $zoneId loaded")
        onLoaded.toList().also { onLoaded.clear() }.forEach { it() }
    }

    fun show() {
        if (!loaded) {
            SdkLog.logger.log("$kind ad $zoneId not loaded")
            return
        }
        loaded = false
        SdkLog.logger.log("$kind ad $zoneId shown")
        SdkLog.logger.log("$kind ad $zoneId dismissed")
    }

    internal fun whenLoaded(action: () -> Unit) {
        if (loaded) action() else onLoaded += action
    }
}
