package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** One-call helpers for an ImageView, through Glide. */
object ImageLoader {
    /** Loads [url] into [imageView], cropped to fill it, with corners rounded by [radiusPx]. */
    @JvmStatic
    fun loadRounded(imageView: ImageView, url: String?, radiusPx: Int) {
        Glide.with(imageView).load(url).transform(CenterCrop(), RoundedCorners(radiusPx.coerceAtLeast(1))).into(imageView)
    }

    /** Loads [url] into [imageView], decoded at [sizePx] × [sizePx] and cropped to fill it. */
    @JvmStatic
    fun load(imageView: ImageView, url: String?, sizePx: Int) {
        Glide.with(imageView).load(url).override(sizePx).centerCrop().into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, sizePx: Int) = load(imageView, url, sizePx)
}
