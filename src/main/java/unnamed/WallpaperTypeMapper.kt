/*
 * Maps a set-success scene code to the wallpaper type whose set count it adds to; any code outside
 * the four listed scenes falls to AllWallpaper.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType

/** Which set-count a SetSuccessScene code adds to. */
object WallpaperTypeMapper {
    /**
     * Kotlin's when takes the first branch whose scene code matches, so branch order decides if
     * two scenes ever share a code.
     */
    fun fromCode(code: Int): WallpaperEnumType = when (code) {
        SetSuccessScene.DYNAMIC_WALLPAPER.code -> WallpaperEnumType.VideoWallpaper
        SetSuccessScene.CHARGE_ANIM.code -> WallpaperEnumType.ChargeWallpaper
        SetSuccessScene.DECORATE_WALLPAPER.code -> WallpaperEnumType.DecorateWallpaper
        SetSuccessScene.DESKTOP_THEME.code -> WallpaperEnumType.ThemeWallpaper
        else -> WallpaperEnumType.AllWallpaper
    }
}
