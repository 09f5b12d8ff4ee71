@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ParentJob

/**
 * A job that can be told about a child's cancellation and that exposes its parent.
 */
@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
interface ChildJob : DisposableHandle {
    /**
     * Called with the [cause] of a child's cancellation.
     */
    @InternalCoroutinesApi
    public fun childCancelled(cause: Throwable): Boolean

    /**
     * Returns the parent of this job, or `null`.
     */
    @InternalCoroutinesApi
    public val parent: ParentJob?

    object ChildJobHolder {

        @InternalCoroutinesApi
        @JvmStatic
        public fun initialize() {}
    }
}
