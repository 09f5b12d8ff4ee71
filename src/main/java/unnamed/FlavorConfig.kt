package unnamed

/** The build's product flavor; this build has none. */
object FlavorConfig {
    fun getFlavor(): String = ""
}
