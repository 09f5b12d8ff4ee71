/*
 * A channel with no buffer. All four buffer flags return true, as for a rendezvous channel, so
 * each send waits for a matching receive.
 */
package unnamed

import kotlinx.coroutines.channels.AbstractChannel

/**
 * Buffer state in channel.
 */
public open class BufferStateChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferFull: Boolean get() = true
}
