package unnamed

import android.content.Context

/** Draws the magic wallpaper: the chosen background and bursts of the effect material under the finger. */
class MagicRenderer(private val context: Context) : SpriteGlRenderer() {

    override fun backgroundPath(): String? = MagicManager.backgroundPath()

    override fun spritePath(): String? = MagicManager.materialPath()

    fun onTouchMove(x: Float, y: Float) {
        burst(x, y, 4)
    }

    fun onTouchUp() {}

    fun reset() {
        clearSprites()
    }
}
