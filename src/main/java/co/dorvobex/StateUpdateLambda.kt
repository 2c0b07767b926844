/*
 * Applies StateTransform to the state under key, then flushes the controller's sync only after
 * that update has returned.
 */
package co.dorvobex

import kotlinx.coroutines.CoroutineScope

class StateUpdateLambda(
    private val controller: StateController,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState(key, StateTransform)
        controller.sync.flush()
    }
}
