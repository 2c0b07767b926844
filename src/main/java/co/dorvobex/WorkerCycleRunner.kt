/*
 * Waits for readiness, resets and clears the worker, starts it, then calls scheduleNext(5000).
 */
package co.dorvobex

internal class WorkerCycleRunner(
    private val worker: UpdateWorker,
) {
    suspend operator fun invoke() {

        worker.awaitReady()
        worker.reset()
        worker.clear()

        worker.start()


        worker.scheduleNext(5000)
    }
}
