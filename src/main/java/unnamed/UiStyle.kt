/*
 * Shared drawing settings: fixed colors, compile-time flags, a dp-to-pixel scale lookup and a
 * factory for preconfigured Paint objects.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue

import androidx.annotation.ColorInt

object UiStyle {
    private val firstText = CipherFacade.decode("")
    private val secondText = CipherFacade.decode("")
    private val thirdText = CipherFacade.decode("")
    private val fourthText = CipherFacade.decode("")

    @ColorInt
    val primaryColor = Color.WHITE
    @ColorInt
    val tintColor = Color.BLUE
    @ColorInt
    val surfaceColor = Color.RED
    @ColorInt
    val dividerColor = Color.GRAY
    
    // 编译期常量
    const val logEnabled = false
    const val debugEnabled = false
    const val durationMillis = 1000
    /**
     * Makes dpToPx interpret its input as density-independent pixels.
     */
    private const val defaultUnit = TypedValue.COMPLEX_UNIT_DIP
    const val ditherEnabled = true
    const val useCache = false
    
    /**
     * Pixels per 1 dp on this display; with displayMetrics.density 2.0, applyDimension returns 1 ×
     * 2.0 = 2.0.
     */
    fun getDensityScale(resources: Resources): Float {
        return dpToPx(1f, resources)
    }
    
    private fun dpToPx(dp: Float, resources: Resources): Float {
        return TypedValue.applyDimension(defaultUnit, dp, resources.displayMetrics)
    }
    
    /**
     * A new Paint is built on every call, with dithering from ditherEnabled, anti-aliasing, and
     * round joins and caps so stroked lines get rounded corners and ends.
     */
    fun createPaint(): Paint {
        return Paint().also { paint: Paint ->
            paint.apply {
                setDither(ditherEnabled)
                setAntiAlias(true)
                setStrokeJoin(Paint.Join.ROUND)
                setStrokeCap(Paint.Cap.ROUND)
            }
        }
    }
}
