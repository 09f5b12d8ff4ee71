package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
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

/** Image loading through Glide: `ImageLoader3.with(ctx).load(x).into(view)`. */
object ImageLoader3 {
    @JvmStatic
    fun with(context: Context?): RequestManager = Glide.with(requireNotNull(context) { "no context to load an image with" })

    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun createBuilder(context: Context?): RequestManager = with(context)

    @JvmStatic
    fun loadFrom(context: Context?): RequestManager = with(context)

    /** The Glide instance (its bitmap pool, memory cache…). */
    @JvmStatic
    fun get(context: Context): Glide = Glide.get(context)
}

/** Same as [ImageLoader3], plus one-call helpers for an ImageView. */
object ImageLoader {
    @JvmStatic
    fun with(context: Context?): RequestManager = ImageLoader3.with(context)

    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun create(context: Context?): RequestManager = ImageLoader3.with(context)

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
