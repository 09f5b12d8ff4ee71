/*
 * Picks the main coroutine dispatcher once, when the object is first used. It loads factories
 * through FastServiceLoader or the standard ServiceLoader and picks the one with the highest
 * priority. Any throwable falls back to a missing-dispatcher placeholder.
 */
package unnamed

import java.util.ServiceLoader

object MainDispatcherLoader {

    private val useServiceLoader: Boolean =
            systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField val mainDispatcher : MainCoroutineDispatcher2 = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher2 {
        try {
            val factories = if (useServiceLoader)
                FastServiceLoader.loadMainDispatcherFactory()
            else
                ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator().asSequence().toList()
            // Factories with equal priority leave the choice to maxByOrNull, which keeps the first
            // highest one it sees. An empty list gives null, which leads to
            // createMissingDispatcher.
            val mainDispatcherFactory = factories.maxByOrNull { it.loadPriority }
            return mainDispatcherFactory?.tryCreateDispatcher(factories) ?: createMissingDispatcher()
        } catch (e: Throwable) {
            return createMissingDispatcher(e)
        }
    }
}
