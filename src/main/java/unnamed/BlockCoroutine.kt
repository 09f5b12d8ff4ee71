/*
 * Wraps a suspend block as a coroutine that is both its own scope and completion, built at
 * construction and started only from onStart.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class BlockCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend BlockScope.() -> T,
) : BaseCoroutine<T>(parentContext, false) {
    /**创建 Continuation 实例*/
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        //开启 协程
        CoroutineStarter.startCancellable(continuation, this)
    }
}
