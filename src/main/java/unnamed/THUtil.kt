/*
 * Loads, centre-crops, blurs and overlays bitmaps and copies files, all through one lazily created
 * shared instance. Each method takes bitmaps or paths and returns a new bitmap or a result, so
 * callers chain them, for example loadBitmap, then centerCrop, then blur. blur does its averaging
 * through boxPass, which makes one horizontal and then one vertical pass over the same pixel
 * array.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import java.io.File

/** Picture and file helpers of the make screens: load, centre-crop, blur, overlay, copy. */
class THUtil private constructor() {

    companion object {
        @JvmStatic
        val instance: THUtil by lazy { THUtil() }
    }

    fun loadBitmap(path: String?): Bitmap? {
        // A null, empty or missing path returns null without calling the decoder; decodeFile
        // itself returns null for a file it cannot decode.
        if (path.isNullOrEmpty() || !File(path).exists()) return null
        return BitmapFactory.decodeFile(path)
    }

    /** Scales [src] to cover [width] x [height] and cuts out the middle. */
    fun centerCrop(src: Bitmap, width: Int, height: Int): Bitmap {
        // The larger ratio makes the source cover the whole target, e.g. 1000x500 into 200x200
        // gives scale max(0.2, 0.4) = 0.4, so a 500x500 window at left 250, top 0 is drawn.
        val scale = maxOf(width.toFloat() / src.width, height.toFloat() / src.height)
        // coerceIn keeps the window at least one pixel wide and inside the source despite float
        // rounding.
        val w = (width / scale).toInt().coerceIn(1, src.width)
        val h = (height / scale).toInt().coerceIn(1, src.height)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val left = (src.width - w) / 2
        val top = (src.height - h) / 2
        Canvas(result).drawBitmap(src, Rect(left, top, left + w, top + h), Rect(0, 0, width, height), null)
        return result
    }

    /** Box blur of [src] with [radius] pixels (run on a smaller copy, then scaled back). */
    fun blur(context: Context, src: Bitmap, radius: Int): Bitmap {
        // Blurring a quarter-size copy cuts the pixel count about sixteenfold, and the radius is
        // quartered to match; maxOf(1, …) keeps tiny sources and radii valid.
        val small = Bitmap.createScaledBitmap(src, maxOf(1, src.width / 4), maxOf(1, src.height / 4), true)
        val w = small.width
        val h = small.height
        val r = maxOf(1, radius / 4)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        // A horizontal pass followed by a vertical pass of the same box average gives a
        // two-dimensional box blur.
        boxPass(pixels, w, h, r, true)
        boxPass(pixels, w, h, r, false)
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return Bitmap.createScaledBitmap(out, src.width, src.height, true)
    }

    private fun boxPass(pixels: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val line = IntArray(len)
        for (l in 0 until lines) {
            // Each line is copied out first, so the averages read the original values rather than
            // ones this pass has already written.
            for (i in 0 until len) line[i] = pixels[if (horizontal) l * w + i else i * w + l]
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // Near the edges the window is clipped and n counts only the pixels inside it,
                // e.g. i = 0 with r = 2 averages 3 pixels.
                val from = maxOf(0, i - r)
                val to = minOf(len - 1, i + r)
                for (j in from..to) {
                    val c = line[j]
                    // ushr keeps alpha unsigned; each channel is summed separately so that the
                    // channels never carry into each other.
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                pixels[if (horizontal) l * w + i else i * w + l] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    /** Draws [top] centred and fitted inside [background]. */
    fun overlay(background: Bitmap, top: Bitmap): Bitmap {
        // The copy is mutable and leaves the caller's background untouched.
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        // minOf fits all of top inside, e.g. a 200x200 top on 400x800 gives scale 2, drawn 400x400
        // at y 200.
        val scale = minOf(result.width.toFloat() / top.width, result.height.toFloat() / top.height)
        val w = (top.width * scale).toInt()
        val h = (top.height * scale).toInt()
        val left = (result.width - w) / 2
        val topY = (result.height - h) / 2
        Canvas(result).drawBitmap(top, null, Rect(left, topY, left + w, topY + h), null)
        return result
    }

    /** Copies [src] to [dst] (folders made as needed); false when [src] is missing or the copy fails. */
    fun copyFile(src: String?, dst: String): Boolean {
        if (src.isNullOrEmpty()) return false
        val from = File(src)
        if (!from.isFile) return false
        return try {
            val to = File(dst)
            // copyTo with overwrite deletes an existing target first, which here would be the
            // source itself, so this case returns early.
            if (from.canonicalPath == to.canonicalPath) return true
            to.parentFile?.mkdirs()
            from.copyTo(to, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }
}
