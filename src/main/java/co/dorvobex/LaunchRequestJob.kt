/*
 * Runs a RequestCall for the key and request on the IO dispatcher and returns its result to the
 * suspended caller.
 */
package co.dorvobex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchRequestJob(
    private val owner: RequestExecutor,
    private val key: String,
    private val request: RequestData,
) {
    suspend operator fun invoke() =
        withContext(Dispatchers.IO) {
            RequestCall(this@LaunchRequestJob.owner, this@LaunchRequestJob.key, this@LaunchRequestJob.request)()
        }
}
