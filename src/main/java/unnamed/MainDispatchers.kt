package unnamed

/**
 * Uses the loaded main dispatcher only when the "kotlinx.coroutines.main.delay" property is set
 * and that dispatcher is present and of the right type; otherwise the default one.
 */
object MainDispatchers {
    private val useMainDelay = SystemProps.getBoolean("kotlinx.coroutines.main.delay", false)
    val main: MainCoroutineDispatcher =
        if (!useMainDelay) Dispatchers.Main else createMainDispatcher()

    private fun createMainDispatcher(): MainCoroutineDispatcher {
        val loaded = MainDispatcherLoader.loadMainDispatcher()
        return if (!loaded.missing && loaded is MainCoroutineDispatcher) {
            loaded
        } else {
            Dispatchers.Main
        }
    }
}
