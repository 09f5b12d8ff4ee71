/*
 * Adapts a FlowSink into a FlowCollector, sending each emitted value to push.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
class CollectorWrapper<T>(collector: FlowSink<in T>) : FlowCollector<T> {

    private val collector: FlowSink<T>

    init {
        // Unchecked cast, so the stored sink accepts T.
        this.collector = (collector as FlowSink<T>)
    }

    override suspend fun emit(value: T) {
        collector.push(value)
    }
}
