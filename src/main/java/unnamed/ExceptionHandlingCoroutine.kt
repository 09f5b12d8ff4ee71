/*
 * A Unit coroutine that passes uncaught job exceptions, with its context, to
 * ExceptionReporter.report and returns true to mark each one handled.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

internal open class ExceptionHandlingCoroutine(context: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(context, true, active) {
    override fun handleJobException(e: Throwable): Boolean {
        ExceptionReporter.report(context, e)
        return true
    }
}
