/*
 * A main-dispatcher factory that ignores the other factories and returns a new
 * MissingMainDispatcher built with null; a load priority of -1 lets factories with higher priority
 * win.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import unnamed.MissingMainCoroutineDispatcher2 as MissingMainDispatcher

@InternalCoroutinesApi
object DispatcherFactory: MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
        return MissingMainDispatcher(null)
    }

    override fun hintOnError(): String? {
        return super.hintOnError()
    }
    override val loadPriority: Int get() = -1
}
