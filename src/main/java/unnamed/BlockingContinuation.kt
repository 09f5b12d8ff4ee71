/*
 * Lets a thread block until a coroutine resumes this continuation: resumeWith stores the outcome
 * and wakes waiters on the object's monitor, and awaitResult waits on that same monitor until an
 * outcome exists.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class BlockingContinuation : Continuation<Unit> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    var result: Result<Unit>? = null

    override fun resumeWith(result: Result<Unit>): Unit = synchronized(this) {
        this.result = result
        // 唤醒等待结果的线程
        (this as java.lang.Object).notifyAll()
    }

    fun awaitResult(): Unit = synchronized(this) {
        
        // The loop rechecks result after each wakeup, so a spurious wakeup keeps waiting; a failed
        // outcome is rethrown to the caller.
        while (true) {
            val result = this.result
            if (result == null) {
                // 等待结果
                (this as java.lang.Object).wait()
            } else {
                result.getOrThrow() // Either normal return or rethrow exception
                return
            }
        }
        
    }
}
