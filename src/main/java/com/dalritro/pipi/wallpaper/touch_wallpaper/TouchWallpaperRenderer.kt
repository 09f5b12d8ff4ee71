package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import unnamed.SpriteGlRenderer
import unnamed.TouchWallpaperHelper

/**
 * Draws a touch-effect wallpaper: the effect's background and bursts of its sprite where the finger
 * moves. PREVIEW shows the effect being previewed, DESKTOP_WALLPAPER the one that is set.
 */
class TouchWallpaperRenderer(private val context: Context, private val type: Type) : SpriteGlRenderer() {

    enum class Type { DESKTOP_WALLPAPER, PREVIEW }

    private var touched = false
    private var guide: RelativeLayout? = null

    private fun bean(): TouchWallpaperBean? =
        if (type == Type.PREVIEW) TouchWallpaperHelper.previewBean() else TouchWallpaperHelper.currentBean()

    override fun backgroundPath(): String? = bean()?.let { TouchWallpaperHelper.backgroundPath(it) }

    override fun spritePath(): String? = bean()?.let { TouchWallpaperHelper.spritePath(it) }

    fun onTouchMove(x: Float, y: Float) {
        if (!touched) guide?.post { guide?.visibility = View.GONE }
        touched = true
        burst(x, y, 4)
    }

    fun onTouchUp() {}

    fun hasTouched(): Boolean = touched

    /** Shows [container] (the "touch here" hint) until the first touch. */
    fun showGuide(container: RelativeLayout?) {
        guide = container
        container?.visibility = if (touched) View.GONE else View.VISIBLE
    }

    fun reset() {
        touched = false
        clearSprites()
    }

    fun release() {
        guide = null
        clearSprites()
    }
}
