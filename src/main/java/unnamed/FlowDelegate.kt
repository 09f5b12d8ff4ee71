/*
 * Wraps a FlowSource and passes collect and snapshot straight through to it. fuse hands this
 * wrapper, not upstream, to fuseFlow together with the requested context, capacity and overflow
 * policy, and returns the new StreamFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

internal class FlowDelegate<T>(
    private val upstream: FlowSource<T>,
    private val parent: ParentJob?
) : FlowSource<T>, FlowMarker<T>, ReplayAware<T> {
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): StreamFlow<T> {
        return fuseFlow(
            this,
            context,
            capacity,
            onBufferOverflow
        )
    }

    override suspend fun collect(collector: StreamCollector<T>) {
        upstream.collect(collector)
    }

    override fun snapshot(): List<T> {
        return upstream.snapshot()
    }
}
