/*
 * Wraps a MutableStateFlow as a read-only StateFlow whose writes are serialized by a Mutex, and
 * starts a FieldSyncTask for this holder in the owner's scope on creation. Reads of value,
 * replayCache or collect go to the flow directly without taking the lock.
 */
package co.dorvobex

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StateFlowHolder(owner: FieldStore, val fieldDelegate: FieldDelegate, initialValue: Any?) : StateFlow<Any?> {
    val state = MutableStateFlow(initialValue)
    /**
     * The Mutex is not reentrant, so a function passed to getAndUpdate, updateAndGet or update
     * must not call another locked method here, or it suspends forever.
     */
    val mutex = Mutex()

    suspend fun clear() {
        mutex.withLock {
            state.value = null
        }
    }

    suspend fun read(): Any? {
        return mutex.withLock {
            state.value
        }
    }

    override val replayCache: List<Any?>
        get() = listOf(state.value)

    suspend fun getAndUpdate(function: (Any?) -> Any?): Any? {
        return mutex.withLock {
            state.getAndUpdate(function)
        }
    }

    suspend fun updateAndGet(function: (Any?) -> Any?): Any? {
        return mutex.withLock {
            state.updateAndGet(function)
        }
    }

    suspend fun set(value: Number) {
        mutex.withLock {
            state.value = value
        }
    }

    suspend fun update(function: ValueUpdate) {
        mutex.withLock {
            state.update(function)
        }
    }

    /**
     * Declared after state and mutex, so both are initialized before FieldSyncTask can start using
     * this holder.
     */
    init {
        owner.scope.launch(block = FieldSyncTask(this))
    }

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        state.collect(collector)
    }

    override val value: Any?
        get() = state.value
}
