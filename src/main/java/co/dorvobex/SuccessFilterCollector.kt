package co.dorvobex

import kotlinx.coroutines.flow.FlowCollector

// Forwards only successful results to the downstream collector
class SuccessFilterCollector(private val downstream: FlowCollector<RequestStatus>) : FlowCollector<RequestStatus> {
    override suspend fun emit(value: RequestStatus) {
        // Every other status is dropped, so downstream may never receive anything.
        if (value == RequestStatus.SUCCESS) {
            downstream.emit(value)
        }
    }
}
