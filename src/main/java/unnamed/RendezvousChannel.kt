/*
 * Channel with no usable buffer whose senders, when no receiver is waiting, leave their element
 * queued as a buffered send instead of failing. Plain and select offers retry until they succeed,
 * find the channel closed, or lose the select; cancellation passes buffered elements to the
 * undelivered-element handler.
 */
package unnamed

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.InlineList
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

internal open class RendezvousChannel<E : Any>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractChannel<E>(onUndeliveredElement) {
    /**
     * The buffer flags tell the base channel it is always empty and never full.
     */
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferFull: Boolean get() = false
    final override val isBufferAlwaysFull: Boolean get() = false

    // result is `OFFER_SUCCESS | Closed`
    override fun offerInternal(element: E): Any {

        // Loops when sendBuffered returns neither null nor Closed, such as a receiver that arrived
        // meanwhile, so super.offerInternal gets another chance to hand off directly.
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // 尝试缓冲元素；若队列中已有接收者则重试
                    when (val sendResult = sendBuffered(element)) {
                        null -> return OFFER_SUCCESS
                        is Closed<*> -> return sendResult
                    }
                }

                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }

    }

    override fun onCancelIdempotentList(resumed: InlineList<Send>, closed: Closed<*>) {
        // Handler failures are chained into one exception, so every sender is processed before
        // anything is thrown.
        var exception: UndeliveredElementException? = null
        // 倒序处理：缓冲的元素交给 onUndeliveredElement，其余发送者以关闭状态恢复
        resumed.forEachReversed { sender ->
            if (sender is SendBuffered<*>) {
                @Suppress("UNCHECKED_CAST")
                exception = onUndeliveredElement?.callUndeliveredElementCatchingException(sender.element as E, exception)
            } else {
                sender.resumeSendClosed(closed)
            }
        }
        exception?.let { throw it }
    }

    // result is `ALREADY_SELECTED | OFFER_SUCCESS | Closed`
    override fun offerSelectInternal(element: E, select: SelectInstance<*>): Any {
        while (true) {
            // With a waiting receiver or a closed state the base select offer runs; otherwise the
            // buffered send is enqueued atomically with the select, and a null from
            // performAtomicTrySelect counts as success.
            val result = if (hasReceiveOrClosed)
                super.offerSelectInternal(element, select) else
                (select.performAtomicTrySelect(describeSendBuffered(element)) ?: OFFER_SUCCESS)
            when {
                result === ALREADY_SELECTED -> return ALREADY_SELECTED
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                // A failed offer or a lost atomic race loops back to look at the queue again.
                result === OFFER_FAILED || result === RETRY_ATOMIC -> {
                    /* try select again */
                }

                result is Closed<*> -> return result
                else -> error("Invalid result $result")
            }
        }

    }
}
