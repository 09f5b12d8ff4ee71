package unnamed

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

/*
 * The image-loading option calls some screens use, on Glide's request builder and options.
 */
fun <T> RequestBuilder<T>.applyOptions(options: RequestOptions): RequestBuilder<T> = apply(options)

fun <T> RequestBuilder<T>.options(options: RequestOptions): RequestBuilder<T> = apply(options)

/** The options themselves (they need no separate build step). */
fun RequestOptions.build(): RequestOptions = this

/** Corner radius given in whole pixels. */
fun androidx.cardview.widget.CardView.setRadius(radius: Int) = setRadius(radius.toFloat())
