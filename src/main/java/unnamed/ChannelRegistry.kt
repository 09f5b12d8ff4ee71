/*
 * Contract for a store of PlayItem sessions keyed by Int, with clear and refresh.
 */
package unnamed

import java.util.HashMap

interface ChannelRegistry {
    fun getSessions(): HashMap<Int, PlayItem>
    val size: Int
    fun clear()
    fun refresh()
}
