package unnamed

/** A unique named value used as a special state (as kotlinx.coroutines' internal Symbol, which it hides). */
class Marker(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
