package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in Main dispatcher made when the real one failed to load (kotlinx.coroutines keeps its own private):
 * every use throws, naming the [cause] and the factory's [hint].
 */
class MissingMainCoroutineDispatcher2(
    private val cause: Throwable?,
    private val hint: String? = null
) : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = missing()

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher = missing()

    override fun dispatch(context: CoroutineContext, block: Runnable): Unit = missing()

    private fun missing(): Nothing {
        if (cause == null) throwMissingMainDispatcherException()
        throw IllegalStateException(
            "Module with the Main dispatcher had failed to initialize" + (hint?.let { ". $it" } ?: ""), cause
        )
    }

    override fun toString(): String = "Dispatchers.Main[missing${if (cause != null) ", cause=$cause" else ""}]"
}
