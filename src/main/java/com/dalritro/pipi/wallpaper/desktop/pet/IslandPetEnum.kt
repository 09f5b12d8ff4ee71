package com.dalritro.pipi.wallpaper.desktop.pet

/**
 * Pets the dynamic island can show, matched to the server's widgets by widgetCode. The tree holds
 * no pet entries (no art or Lottie files ship with it), so only the no-pet entry exists.
 */
enum class IslandPetEnum(
    val petId: String,
    val widgetCode: String,
    val petIconId: Int,
    val lottieImageAssets: String,
    val lottieFileName: String
) {
    Null("", "", 0, "", "")
}
