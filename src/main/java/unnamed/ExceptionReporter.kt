package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/** Hands an exception that a coroutine didn't catch to the context's handler (or the thread's), as kotlinx.coroutines does. */
object ExceptionReporter {
    @OptIn(InternalCoroutinesApi::class)
    fun report(context: CoroutineContext, e: Throwable) = handleCoroutineException(context, e)
}
