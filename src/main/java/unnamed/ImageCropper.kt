package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.model.AspectRatio

/**
 * Crops the picture at a source uri into a destination uri, keeping the chosen aspect ratio (centre crop;
 * free when none is chosen). start(...) opens [ImageCropActivity] for result (request code [REQUEST_CROP]);
 * the result is RESULT_OK with [getOutput], or [RESULT_ERROR] with [getError].
 */
class ImageCropper private constructor(private val source: Uri, private val destination: Uri) {

    private var options: Options = Options()
    private var imageEngine: CropImageEngine? = null

    fun withOptions(options: Options): ImageCropper = apply { this.options = options }

    fun setImageEngine(engine: CropImageEngine?): ImageCropper = apply { imageEngine = engine }

    fun setAspectRatio(x: Float, y: Float): ImageCropper = apply { options.aspectRatio = AspectRatio(null, x, y) }

    /** The largest size of the cropped picture (scaled down to fit). */
    fun setMaxSize(width: Int, height: Int): ImageCropper = apply { maxWidth = width; maxHeight = height }

    private var maxWidth = 0
    private var maxHeight = 0

    fun start(activity: Activity) = start(activity, REQUEST_CROP)

    fun start(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(intent(activity), requestCode)
    }

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(intent(context), requestCode)
    }

    private fun intent(context: Context): Intent = Intent(context, ImageCropActivity::class.java)
        .putExtra(EXTRA_INPUT_URI, source)
        .putExtra(EXTRA_OUTPUT_URI, destination)
        .putExtra(EXTRA_ASPECT_X, options.aspectRatio?.aspectRatioX ?: 0f)
        .putExtra(EXTRA_ASPECT_Y, options.aspectRatio?.aspectRatioY ?: 0f)
        .putExtra(EXTRA_MAX_WIDTH, maxWidth)
        .putExtra(EXTRA_MAX_HEIGHT, maxHeight)

    /** Crop settings: the aspect ratio (the selected one of those given) and the allowed gestures. */
    class Options {
        internal var aspectRatio: AspectRatio? = null
        private var gestures = intArrayOf()

        fun setAspectRatioOptions(selectedByDefault: Int, vararg ratios: AspectRatio) {
            aspectRatio = ratios.getOrNull(selectedByDefault) ?: ratios.firstOrNull()
        }

        fun addAspectRatio(selectedByDefault: Int, vararg ratios: AspectRatio) = setAspectRatioOptions(selectedByDefault, *ratios)

        fun setOptionsMode(tabScale: Int, tabRotate: Int, tabAspectRatio: Int) {
            gestures = intArrayOf(tabScale, tabRotate, tabAspectRatio)
        }
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        internal const val EXTRA_INPUT_URI = "unnamed.ImageCropper.InputUri"
        /** The picture selector reads the crop result under this key (MediaStore.EXTRA_OUTPUT). */
        internal const val EXTRA_OUTPUT_URI = "output"
        internal const val EXTRA_ERROR = "unnamed.ImageCropper.Error"
        internal const val EXTRA_ASPECT_X = "unnamed.ImageCropper.AspectRatioX"
        internal const val EXTRA_ASPECT_Y = "unnamed.ImageCropper.AspectRatioY"
        internal const val EXTRA_MAX_WIDTH = "unnamed.ImageCropper.MaxWidth"
        internal const val EXTRA_MAX_HEIGHT = "unnamed.ImageCropper.MaxHeight"

        @JvmStatic
        fun of(source: Uri, destination: Uri): ImageCropper = ImageCropper(source, destination)

        /** The picture selector's form: the other selected files are not cropped. */
        @JvmStatic
        fun of(source: Uri, destination: Uri, dataSource: ArrayList<String>?): ImageCropper = ImageCropper(source, destination)

        @JvmStatic
        fun create(source: Uri, destination: Uri, dataSource: ArrayList<String>?): ImageCropper = of(source, destination, dataSource)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
