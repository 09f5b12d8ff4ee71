package unnamed

import java.util.HashMap

interface ChannelRegistry {
    fun getSessions(): HashMap<Int, PlayItem>
    fun getSize(): Int
    fun clear()
    fun refresh()
}
