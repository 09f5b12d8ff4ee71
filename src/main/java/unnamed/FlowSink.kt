package unnamed

/** Receives the values a flow emits; CollectorWrapper adapts it to a FlowCollector. */
interface FlowSink<T> {
    suspend fun push(value: T)
}
