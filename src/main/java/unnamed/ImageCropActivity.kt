/*
 * Reads the uris and crop settings from the launching intent, decodes the picture, centre-crops it
 * to the requested ratio, scales it down to the size limit and writes it as JPEG. Success returns
 * RESULT_OK with the output uri; any exception returns RESULT_ERROR carrying that exception, and
 * the activity finishes either way.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

/** ImageCropper's screen: centre-crops the input picture to the aspect ratio, writes it to the output uri and returns. */
class ImageCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input: Uri? = intent.getParcelableExtra(ImageCropper.EXTRA_INPUT_URI)
        val output: Uri? = intent.getParcelableExtra(ImageCropper.EXTRA_OUTPUT_URI)
        try {
            // A missing uri throws into the catch below, so the caller gets RESULT_ERROR rather
            // than a crash.
            requireNotNull(input) { "no input uri" }
            requireNotNull(output) { "no output uri" }
            // decodeStream gives null for data that is not a picture, which becomes an exception
            // here.
            val source = contentResolver.openInputStream(input).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("input is not a picture")
            // Cropping runs before fitting, so the size limit applies to the cropped picture.
            val cropped = fit(crop(source, intent.getFloatExtra(ImageCropper.EXTRA_ASPECT_X, 0f), intent.getFloatExtra(ImageCropper.EXTRA_ASPECT_Y, 0f)),
                intent.getIntExtra(ImageCropper.EXTRA_MAX_WIDTH, 0), intent.getIntExtra(ImageCropper.EXTRA_MAX_HEIGHT, 0))
            contentResolver.openOutputStream(output).use { out ->
                requireNotNull(out) { "cannot write output" }
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            setResult(RESULT_OK, intent.putExtra(ImageCropper.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(ImageCropper.RESULT_ERROR, intent.putExtra(ImageCropper.EXTRA_ERROR, e))
        }
        finish()
    }

    /** Scales the picture down (keeping its ratio) so it fits maxWidth x maxHeight; 0 = no limit. */
    private fun fit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        // E.g. 4000x3000 with limits 1080 and 0 gives min(0.27, 1) = 0.27, so 1080x810.
        val scale = minOf(if (maxWidth > 0) maxWidth.toFloat() / bitmap.width else 1f, if (maxHeight > 0) maxHeight.toFloat() / bitmap.height else 1f)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    private fun crop(bitmap: Bitmap, ratioX: Float, ratioY: Float): Bitmap {
        if (ratioX <= 0f || ratioY <= 0f) return bitmap
        // E.g. 9:16 on 1000x1000: height 1777 is too tall, so height becomes 1000, width 562, cut
        // from x 219.
        val target = ratioX / ratioY
        var width = bitmap.width
        var height = (width / target).toInt()
        if (height > bitmap.height) {
            height = bitmap.height
            width = (height * target).toInt()
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }
}
