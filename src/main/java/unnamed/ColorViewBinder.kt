package unnamed

import android.widget.TextView

import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

internal object ColorViewBinder {

    /**
     * Applies the bean's color to [view], or runs [function] when the color is disabled.
     */
    fun bindColor(view: TextView, bean: ColorBean, function: () -> Unit) {
        if (bean.disable) {
            function()
        } else {
            view.setTextColor(bean.color)
        }
    }
}
