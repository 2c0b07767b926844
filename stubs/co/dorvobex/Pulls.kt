// Stand-in for the Dorvobex SDK's pull scheduling and logging: token state, pull params, scheduler, settings, SdkLog.
package co.dorvobex

import android.util.Log

open class FcmTokenState(val label: String)

object FcmTokenUnavailable : FcmTokenState("unavailable")

class PullConfig(val forceAd: Boolean?, val adFreq: Int?, val intervalSec: Long?)

class PullParams(val config: PullConfig?)

class PullSettings {
    private var adFreq = 0

    fun loadAdFreq() = adFreq

    fun saveAdFreq(freq: Int) {
        adFreq = freq
    }
}

class PullScheduler {
    val settings = PullSettings()
    private var queued = false
    var intervalMs = 0L
        private set

    fun hasEnqueuedWorker() = queued

    fun schedulePulls(adFreq: Int, intervalMs: Long) {
        settings.saveAdFreq(adFreq)
        this.intervalMs = intervalMs
        queued = true
    }

    fun cancelPulls() {
        queued = false
    }
}

class UpdateWorker {
    val ready = kotlinx.coroutines.CompletableDeferred<Unit>()
    val pending = mutableListOf<Any>()
    var runs = 0
        private set
    var nextRunInMs = -1L
        private set

    suspend fun awaitReady() = ready.await()

    fun reset() {
        nextRunInMs = -1L
    }

    fun clear() = pending.clear()

    fun start() {
        runs++
    }

    fun scheduleNext(delayMs: Long) {
        nextRunInMs = delayMs
    }
}

object SdkLog {
    val logger = SdkLogger()
}

class SdkLogger {
    val sink = LogSink()

    fun log(message: String) = sink.write(message)
}

class LogSink {
    fun write(message: String) {
        Log.d("Dorvobex", message)
    }
}
