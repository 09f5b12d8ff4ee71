package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType
import kotlin.random.Random

/**
 * Draws an element ("landing") wallpaper: its background and its element pictures falling from the
 * top, as many at once as the element group's total ([LandingConfig]); [type] picks the preview or
 * the wallpaper that is set.
 */
open class LandingRenderer(private val context: Context, private val type: ShowType = ShowType.wallpaper) : SpriteGlRenderer() {

    private var spawnClock = 0f

    override fun backgroundPath(): String? = try {
        LandingConfig.getWallpaperPath(type)
    } catch (e: Exception) {
        null
    }

    override fun spritePath(): String? = try {
        LandingConfig.getElements2(type).firstOrNull()?.let { LandingConfig.resolvePath(it.id.toString()) }
    } catch (e: Exception) {
        null
    }

    private fun maxElements(): Int = try {
        LandingConfig.getElementCount(type).coerceIn(1, 60)
    } catch (e: Exception) {
        20
    }

    override fun onStep(dt: Float) {
        spawnClock += dt
        if (spawnClock < 0.25f || spriteCount() >= maxElements()) return
        spawnClock = 0f
        synchronized(sprites) {
            val size = 48f + Random.nextFloat() * 48f
            sprites.add(Sprite(Random.nextFloat() * width, -size, 0f, 120f + Random.nextFloat() * 160f, size, 1f, 0.05f))
        }
    }
}
