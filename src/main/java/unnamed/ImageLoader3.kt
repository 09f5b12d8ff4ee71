package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** The app's names for Glide's types. */
typealias BitmapTarget<T> = CustomTarget<T>
typealias ImageTransition<R> = Transition<R>
typealias ImageOptions = RequestOptions
typealias BitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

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
