package unnamed

import com.google.android.exoplayer2.Player

/** Tells a play list when the current video shows its first frame, so that the row's cover can be hidden. */
class ExoPlayerListener(private val registry: ChannelRegistry) : Player.Listener {
    override fun onRenderedFirstFrame() {
        registry.clear()
    }
}
