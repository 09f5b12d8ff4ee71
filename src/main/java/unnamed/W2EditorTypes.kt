package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import android.widget.ImageView
import java.util.Locale

/** Types the widget editors name that no file held: the quick-app listener, lazy, two-digit and border helpers. */

/** Told when the editor's selected quick-start app changes (WidgetDetailConfigLayout implements it). */
interface QuickAppChangeListener {
    fun onQuickAppChanged(bean: QuickStartAppBean)
    fun onAppSelected(bean: QuickStartAppBean) = onQuickAppChanged(bean)
}
typealias AppBarListener = QuickAppChangeListener
typealias AppSelectCallback = QuickAppChangeListener

typealias TextViewFinder = WidgetHelper2
typealias ViewAlphaHelper = AlphaApplier

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

object TwoDigitFormatter {
    fun format(value: Int): String = String.format(Locale.US, "%02d", value)
}

object ShakeAvatarLookup {
    fun findByResName(resName: String): ShakeAvatarEnum? = ShakeAvatarEnum.values().firstOrNull { it.resName == resName }
}

/** Puts a picture widget's chosen frame (PictureBorderEnum, by its name) over its photo. */
object BorderHelper {
    fun getBorderResId(config: WidgetConfig, borderName: String): Int =
        PictureBorderEnum.values().firstOrNull { it.borderName == borderName }?.borderResId ?: -1

    fun applyBorder(imageView: ImageView?, config: WidgetConfig, borderName: String) {
        val resId = getBorderResId(config, borderName)
        if (resId != -1) imageView?.setImageResource(resId) else imageView?.setImageDrawable(null)
    }

    fun loadBorder(imageView: ImageView?, config: WidgetConfig, borderName: String) = applyBorder(imageView, config, borderName)
    fun setBorder(imageView: ImageView?, config: WidgetConfig, borderName: String) = applyBorder(imageView, config, borderName)
}
typealias WidgetBorderHelper = BorderHelper
typealias BorderUpdater = BorderHelper

object PinyinConverter {
    fun toPinyin(text: String, separator: String, format: com.github.stuxuhai.jpinyin.PinyinFormat): String =
        com.github.stuxuhai.jpinyin.PinyinHelper.convertToPinyinString(text, separator, format)
}

typealias UrlImageLoader = WidgetHelper2

/** Shows a custom avatar picked from the gallery (a saved file path). */
object AvatarLoader {
    fun loadAvatar(path: String, imageView: ImageView) = WidgetHelper2.setImageFromPath(path, imageView)
}

object ArrayUtils {
    fun <T> toSet(array: Array<out T>): Set<T> = array.toSet()
}
