/*
 * Shows one background on the image view, and the first usable source wins: a photo file path,
 * then a built-in resource whose id is not -1, then a colour string, and otherwise the default
 * callback. All the other public functions forward their arguments unchanged to
 * applyBackgroundColor.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

/**
 * Shows a widget's chosen background on its background image view: a picked photo (filePath),
 * a built-in background (resId) or a plain colour (color). When the choice holds none of them
 * (background disabled), [setDefault] puts the widget's own default background back.
 */
object BackgroundColorHelper {

    fun applyBackgroundColor(context: Context, targetView: ImageView, choose: BackgroundColorChoose?, setDefaultBg: () -> Unit) {
        val filePath = choose?.filePath
        val color = choose?.color
        // Order matters. For example, a choice with resId 5 and color "#FF0000" shows the
        // resource, because the resource is checked before the colour.
        when {
            !filePath.isNullOrEmpty() -> {
                val bitmap = BitmapFactory.decodeFile(filePath)
                // decodeFile returns null for a missing or unreadable file. In that case the
                // widget's default background is restored rather than leaving the previous image.
                if (bitmap != null) targetView.setImageBitmap(bitmap) else setDefaultBg()
            }
            // A resId of -1 means there is no built-in background, so the check moves on to the
            // colour.
            choose != null && choose.resId != -1 -> targetView.setImageResource(choose.resId)
            // The colour must be a string that Color.parseColor accepts, such as "#FF8800" or
            // "#80FF8800". Otherwise parseColor throws IllegalArgumentException, which is not
            // caught here.
            !color.isNullOrEmpty() -> targetView.setImageDrawable(ColorDrawable(Color.parseColor(color)))
            else -> setDefaultBg()
        }
    }

    /**
     * applyBackground and each function below call applyBackgroundColor with the same arguments,
     * so they all behave the same.
     */
    fun applyBackground(context: Context, imageView: ImageView, backgroundColor: BackgroundColorChoose?, apply: () -> Unit) =
        applyBackgroundColor(context, imageView, backgroundColor, apply)

    fun loadBackground(context: Context, imageView: ImageView, choose: BackgroundColorChoose?, setDefault: () -> Unit) =
        applyBackgroundColor(context, imageView, choose, setDefault)

    fun applyColor(context: Context, imageView: ImageView, choose: BackgroundColorChoose?, setDefault: () -> Unit) =
        applyBackgroundColor(context, imageView, choose, setDefault)

    fun setBackgroundColor(context: Context, imageView: ImageView, choose: BackgroundColorChoose?, setDefault: () -> Unit) =
        applyBackgroundColor(context, imageView, choose, setDefault)

    fun setBackground(context: Context, imageView: ImageView, choose: BackgroundColorChoose?, setDefault: () -> Unit) =
        applyBackgroundColor(context, imageView, choose, setDefault)

    fun bindBackground(context: Context, imageView: ImageView, choose: BackgroundColorChoose?, setDefault: () -> Unit) =
        applyBackgroundColor(context, imageView, choose, setDefault)

    fun apply(context: Context, imageView: ImageView, choose: BackgroundColorChoose?, setDefault: () -> Unit) =
        applyBackgroundColor(context, imageView, choose, setDefault)
}
