package unnamed

/** A path held as its separate segments. */
interface PathComponents {
    val segments: List<String>
}
