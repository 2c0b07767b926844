/*
 * Combines an external flow with source.updates through CombineTransform and feeds each combined
 * value to a StateCollector that writes back into source.
 */
package co.dorvobex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CombineFlowsLambda(
    private val flow: Flow<Any?>,
    private val source: StateSource
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combine(flow, source.updates, CombineTransform()).collect(StateCollector(source))
    }
}
