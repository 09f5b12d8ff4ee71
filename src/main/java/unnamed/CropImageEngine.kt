package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

/** Loads the images the crop screen shows (handed to ImageCropper.setImageEngine). */
interface CropImageEngine {
    fun loadImage(context: Context?, url: String?, imageView: ImageView?)

    fun loadImageBitmap(context: Context?, uri: Uri?, maxWidth: Int, maxHeight: Int, call: Callback<Bitmap>?)

    /** Receives a loaded bitmap. */
    interface Callback<T>
}
