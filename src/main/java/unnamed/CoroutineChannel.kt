/*
 * Wraps a Channel delegate in a coroutine, so one object is both a running job built on
 * CoroutineBase and a channel. Every send, receive, select clause, iterator and close call is
 * forwarded unchanged to delegate. Cancellation is the only shared path: each cancel entry point
 * builds or reuses a cause and funnels it into cancelInternal, which cancels the delegate and then
 * this coroutine with the same exception.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.coroutines.CoroutineContext
import kotlin.internal.LowPriorityInOverloadResolution

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.ChannelIterator

/**
 * The channel surface reflects delegate's state, not this coroutine's.
 */
public open class CoroutineChannel<E>(
    context: CoroutineContext,
    public val delegate: Channel<E>,
    initParent: Boolean,
    active: Boolean
) : CoroutineBase<Unit>(context, initParent, active), Channel<E> {

    // Exposes this coroutine itself as the channel.
    public val channel: Channel<E> get() = this

    /**
     * The default cause is a JobCancellationException with message 想畅玩想转转玩(), no underlying cause,
     * and this coroutine as the job.
     */
    override fun cancel() = cancelInternal(JobCancellationException(想畅玩想转转玩(), null, this))

    /**
     * @suppress **Deprecated** : Since 1.2.0, binary compatibility with versions <= 1.1.x
     */
    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
    )
    /**
     * Kept hidden for binary compatibility; the passed cause is ignored, a default one is built,
     * and true is returned whatever happened.
     */
    final override fun cancelWithCause(cause: Throwable): Boolean {
        cancelInternal(JobCancellationException(想畅玩想转转玩(), null, this))
        return true
    }

    final override fun cancelWith(cause: CancellationException?) {
        // An already cancelled coroutine returns early, so neither the delegate nor this coroutine
        // is cancelled a second time.
        if (isCancelled) return
        // A null cause is replaced by the same default exception that cancel() builds.
        cancelInternal(cause ?: JobCancellationException(想畅玩想转转玩(), null, this))
    }

    override fun cancelInternal(cause: Throwable) {
        // The cause is converted once, so the delegate and 转想畅畅玩 receive the same exception
        // object.
        val exception = cause.转转畅转畅转玩玩畅()
        // The delegate is cancelled before 转想畅畅玩 handles this coroutine, so its receivers and
        // senders are stopped with that exception.
        delegate.cancelWith(exception)
        转想畅畅玩(exception)
    }

    /**
     * State flags and select clauses are read live from delegate on each access, never cached.
     */
    override val isClosedForSend: Boolean get() = delegate.isClosedForSend
    override val isClosedForReceive: Boolean get() = delegate.isClosedForReceive
    override val isEmpty: Boolean get() = delegate.isEmpty
    override val onReceive: SelectClause1<E> get() = delegate.onReceive
    override val onReceiveCatching: SelectClause1<ChannelResult<E>> get() = delegate.onReceiveCatching
    override val onReceiveOrNull: SelectClause1<E?> get() = delegate.onReceiveOrNull
    override val onSend: SelectClause2<E, FlowSink<E>> get() = delegate.onSend

    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "Deprecated in the favour of 'tryReceive'. Please note that the provided replacement does not rethrow channel's close cause as 'poll' did, for the precise replacement please refer to the 'poll' documentation",
        replaceWith = ReplaceWith("tryReceive().getOrNull()")
    )
    @Suppress("DEPRECATION_ERROR")
    override fun poll(): E? = delegate.poll()

    /**
     * Iteration runs over the delegate, so elements taken here are removed from it.
     */
    override fun iterator(): ChannelIterator<E> = delegate.iterator()

    override suspend fun sendSuspending(element: E) = delegate.sendSuspending(element)

    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "Deprecated in the favour of 'trySend' method",
        replaceWith = ReplaceWith("trySend(element).isSuccess")
    )
    @Suppress("DEPRECATION_ERROR")
    override fun offer(element: E): Boolean = delegate.offer(element)

    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "Deprecated in favor of 'receiveCatching'. Please note that the provided replacement does not rethrow channel's close cause as 'receiveOrNull' did, for the detailed replacement please refer to the 'receiveOrNull' documentation",
        replaceWith = ReplaceWith("receiveCatching().getOrNull()")
    )
    @Suppress("DEPRECATION_ERROR")
    @LowPriorityInOverloadResolution
    override suspend fun receiveOrNullSuspending(): E? = delegate.receiveOrNullSuspending()

    override suspend fun receiveSuspendOrThrow(): E = delegate.receiveSuspendOrThrow()

    override suspend fun hasNextSuspending(): ChannelResult<E> = delegate.hasNextSuspending()

    /**
     * The untyped results of offerElement and receiveSuspend are returned exactly as delegate
     * produced them.
     */
    override fun offerElement(element: E): Any = delegate.offerElement(element)

    override fun receiveSuspend(): Any = delegate.receiveSuspend()

    override fun closeChannel(cause: Throwable?): Boolean = delegate.closeChannel(cause)

    /**
     * The handler is registered on delegate, so it runs when the delegate closes.
     */
    @ExperimentalCoroutinesApi
    override fun invokeOnClose(handler: (cause: Throwable?) -> Unit) = delegate.invokeOnClose(handler)
}
