/*
 * Pure lookup tables that map widget size, style and key strings to aspect ratios, pixel
 * dimensions, scale factors, labels and other keys. Every branch key is produced by
 * CipherFacade.decode at call time and compared by string equality, and in each when the first
 * matching branch wins. Pixel values come from dimension resources, so they depend on the
 * Context's configuration. Unlisted inputs get a fallback value; for getScaleFactor that fallback
 * is zeros.
 */
package unnamed

import android.content.Context
import android.util.Size
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels

/**
 * 与尺寸 / 风格相关的查表函数。
 */
object WidgetSizeHelper {

    /** 按 [ratio] 返回宽高比 Size(w, h)。 */
    fun getRatioSize(ratio: String): Size = when (ratio) {
        // Unknown ratios fall back to Size(1, 1), the same result as several listed ones.
        CipherFacade.decode("") -> Size(1, 1)
        CipherFacade.decode("") -> Size(16, 9)
        CipherFacade.decode("") -> Size(1, 1)
        CipherFacade.decode("") -> Size(1, 1)
        CipherFacade.decode("") -> Size(2, 1)
        CipherFacade.decode("") -> Size(1, 2)
        else -> Size(1, 1)
    }

    /** 按 [size] 返回像素尺寸 (width, height)。 */
    fun getDimenPair(context: Context, size: String): IntArray = when (size) {
        // Each pair is [width, height] in pixels; unknown sizes get the square pair built from
        // cvxe twice.
        CipherFacade.decode("") -> intArrayOf(
            getResourceDimensionPixels(context, R.dimen.vy4l),
            getResourceDimensionPixels(context, R.dimen.cvbe)
        )
        CipherFacade.decode("") -> intArrayOf(
            getResourceDimensionPixels(context, R.dimen.vy4l),
            getResourceDimensionPixels(context, R.dimen.vyyy)
        )
        CipherFacade.decode("") -> intArrayOf(
            getResourceDimensionPixels(context, R.dimen.vy4l),
            getResourceDimensionPixels(context, R.dimen.yypc)
        )
        CipherFacade.decode("") -> intArrayOf(
            getResourceDimensionPixels(context, R.dimen.cvxe),
            getResourceDimensionPixels(context, R.dimen.ha0d)
        )
        CipherFacade.decode("") -> intArrayOf(
            getResourceDimensionPixels(context, R.dimen.ha0d),
            getResourceDimensionPixels(context, R.dimen.cvxe)
        )
        else -> intArrayOf(
            getResourceDimensionPixels(context, R.dimen.cvxe),
            getResourceDimensionPixels(context, R.dimen.cvxe)
        )
    }

    /**
     * 是否是「紧凑型」风格。
     */
    fun isCompactStyle(style: String): Boolean = style == CipherFacade.decode("") ||
        style == CipherFacade.decode("") ||
        style == CipherFacade.decode("")

    /**
     * Delegates to isMatchingTarget with the key as the target name.
     */
    fun matchesWidgetKey(item: MatchItem, key: String): Boolean = isMatchingTarget(item, key)

    /** 风格是否与目标尺寸匹配。 */
    fun isMatchingTarget(item: MatchItem, targetWidgetName: String): Boolean =
        if ((item.key == CipherFacade.decode("") || item.key == CipherFacade.decode("")) && targetWidgetName == CipherFacade.decode("")) {
            true
        } else {
            item.key == targetWidgetName
        }

    fun getLabelForKey(key: String): String = when (key) {
        // Three keys share one label; any unlisted key gets the else label rather than an error.
        CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("") -> CipherFacade.decode("")
        CipherFacade.decode("") -> CipherFacade.decode("")
        CipherFacade.decode("") -> CipherFacade.decode("")
        CipherFacade.decode("") -> CipherFacade.decode("")
        else -> CipherFacade.decode("")
    }

    /**
     * 指定尺寸下的缩放系数 (x, y)；未命中时两项均为 0f。
     */
    fun getScaleFactor(size: String): FloatArray {
        // FloatArray starts as [0f, 0f], so an unmatched size returns zeros; a size in the first
        // group returns [0.457f, 0.457f].
        val scales = FloatArray(2)
        when (size) {
            CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("") -> {
                scales[0] = 0.457f
                scales[1] = 0.457f
            }
            CipherFacade.decode("") -> {
                scales[0] = 0.443f
                scales[1] = 0.443f
            }
            CipherFacade.decode("") -> {
                scales[0] = 0.407f
                scales[1] = 0.407f
            }
        }
        return scales
    }

    fun getMappedKey(key: String): String = when (key) {
        // Same shape as getLabelForKey: three keys map to one result, and unlisted keys map to the
        // else value.
        CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("") -> CipherFacade.decode("")
        CipherFacade.decode("") -> CipherFacade.decode("")
        CipherFacade.decode("") -> CipherFacade.decode("")
        CipherFacade.decode("") -> CipherFacade.decode("")
        else -> CipherFacade.decode("")
    }

    /**
     * 部分 key 使用固定的像素尺寸，其余按 [getDimenPair] 查表。
     */
    fun getDimenPairOrDefault(context: Context, key: String): IntArray = when (key) {
        // These three keys get the square cvxe pair directly. Every other key, including unknown
        // ones, goes through getDimenPair, whose fallback is that same square pair.
        CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("") ->
            intArrayOf(
                getResourceDimensionPixels(context, R.dimen.cvxe),
                getResourceDimensionPixels(context, R.dimen.cvxe)
            )

        else -> getDimenPair(context, key)
    }


}
