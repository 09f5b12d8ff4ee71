package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
object DispatcherFactory: MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher2 {
        return MissingMainDispatcher(null)
    }

    override fun hintOnError(): String? {
        return super.hintOnError()
    }
    override val loadPriority: Int get() = -1
}
