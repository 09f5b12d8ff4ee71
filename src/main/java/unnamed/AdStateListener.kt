package unnamed

import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum

/** Told each state an ad shown by AdDisplayManager reaches (loaded, shown, show failed, finished, closed). */
interface AdStateListener {
    fun onStateChanged(ase: AdStateEnum)
}
