package com.dalritro.pipi.wallpaper.base

/**
 * Kinds of wallpaper whose "set" count is kept apart (WallPaperModuleHelper.getSetCount); typeName keys the count.
 */
enum class WallpaperEnumType(val typeName: String) {
    AllWallpaper("all"),
    VideoWallpaper("video"),
    ChargeWallpaper("charge"),
    DecorateWallpaper("decorate"),
    ThemeWallpaper("theme")
}
