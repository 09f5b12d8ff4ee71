package unnamed

import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager

/** Whether the user is in group [value] of experiment [type] (PiPiABManager's cached A/B config). */
object AbTestCenter {
    @JvmStatic
    fun isVariant(type: PiPiABEnum, value: Int): Boolean = PiPiABManager.matchesAB(type, value.toString())
}
