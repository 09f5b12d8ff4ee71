package unnamed

import kotlin.coroutines.CoroutineContext

internal open class ExceptionHandlingCoroutine(context: CoroutineContext, active: Boolean) : CoroutineBase<Unit>(context, true, active) {
    override fun handleException(e: Throwable): Boolean {
        ExceptionReporter.report(context, e)
        return true
    }
}
