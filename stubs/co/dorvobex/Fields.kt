// Stand-in for the Dorvobex SDK's field state: a field store, its delegates, state controller, combined sources.
package co.dorvobex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Collections

class FieldStore(val scope: CoroutineScope) {
    val values: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap())
}

class FieldDelegate(private val store: FieldStore, private val key: String) {
    fun write(value: Any?) {
        store.values[key] = value
    }
}

class FieldSyncTask(private val holder: StateFlowHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.state.collect { holder.fieldDelegate.write(it) }
    }
}

typealias ValueUpdate = (Any?) -> Any?

object StateTransform : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = ((value as? Number)?.toLong() ?: 0L) + 1
}

class StateSync {
    val pending = HashMap<String, Any?>()
    val saved = HashMap<String, Any?>()

    fun flush() {
        saved.putAll(pending)
        pending.clear()
    }
}

class StateController {
    val states = HashMap<String, Any?>()
    val sync = StateSync()

    fun updateState(key: String, transform: (Any?) -> Any?) {
        val value = transform(states[key])
        states[key] = value
        sync.pending[key] = value
    }
}

class StateSource(val updates: Flow<Any?>) {
    val states = mutableListOf<Any?>()
}

class CombineTransform : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(a: Any?, b: Any?): Any? = a to b
}

class StateCollector(private val source: StateSource) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        source.states.add(value)
    }
}
