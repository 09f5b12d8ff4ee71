/*
 * Describes one widget from server data and maps it to the app's other widget types. The type
 * flags come from two characters of widgetCode. The property wrappers expose those checks under
 * JVM getter names. toWidgetBean builds the placement bean, and toMyAppWidgetPo picks a stored
 * category from the flag and the wide-by-height size.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import unnamed.CipherFacade
import unnamed.WallPaperExecItem
import unnamed.WidgetConfig

/**
 * 功能描述：小部件详情数据
 *
 */
@Keep
class WidgetInfoBean(
        val widgetCode: String? = "",
        val widgetCategory: String? = "",
        val widgetName: String? = "",
        val widgetThumbUrl: String? = "",
        val widgetBackgroundUrl: String? = "",
        val subWidgets: List<WidgetInfoBean>? = listOf(),
        val wide: Int? = 0,
        val height: Int? = 0,
        val vipStatus: Int? = 0,
        val label: String? = "",
        val widgetExtra: String? = "",
        override val itemType: Int = 0,
): BaseBean(), WallPaperExecItem {

    // The flags below, read as properties by the widget lists
    @get:JvmName("superWidgetValue") val isSuperWidget: Boolean get() = isSuperWidget()
    @get:JvmName("airpodsValue") val isAirpods: Boolean get() = isAirpods()
    @get:JvmName("desktopIslandValue") val isDesktopIsland: Boolean get() = isDesktopIsland()

    /**
     * A null widgetCode falls back to an empty id, so callers always get a non-null key.
     */
    override fun getExecId(): String {
        return widgetCode ?: ""
    }

    /**
     * Widgets have no author photo and report no VIP features through this interface. vipStatus is
     * kept separately.
     */
    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    override fun getExecVipFeatures(): Int {
        return 0
    }

    /**
     * 是否为超级小部件
     */
    fun isSuperWidget(): Boolean {
        // Codes of four characters or fewer are rejected first, because 3..4 needs index 4. For
        // example, "ABCDEF" compares "DE". A null code gives false.
        return widgetCode?.run {
            if (length <= 4) {
                return false
            }
            return substring(3..4) == CipherFacade.decrypt("")
        } ?: false
    }

    /**
     * 是否为airpods
     */
    fun isAirpods(): Boolean {
        // This uses the same index 3..4 test as isSuperWidget.
        return widgetCode?.run {
            if (length <= 4) {
                return false
            }
            return substring(3..4) == CipherFacade.decrypt("")
        } ?: false
    }

    /**
     * 是否为广告
     */
    fun isAdItem(): Boolean {
        // This compares the whole code rather than a slice, so it works for a code of any length.
        return widgetCode == CipherFacade.decrypt("")
    }

    fun toWidgetBean(): WidgetBean {
        return WidgetBean().also {
            it.code = this.widgetCode
            it.name = this.widgetName
            it.colNum = wide ?: 0
            it.rowNum = height ?: 0
            it.previewUrl = widgetThumbUrl
        }
    }

    /**
     * 是否为动态岛
     */
    fun isDesktopIsland(): Boolean {
        return widgetCode?.run {
            if (length <= 4) {
                return false
            }
            return substring(3..4) == CipherFacade.decrypt("")
        } ?: false
    }

    fun toMyAppWidgetPo(): WidgetConfig {
        return WidgetConfig().also {
            it.code = widgetCode ?: ""
            it.name = widgetName ?: ""
            // Order matters here. A super widget gets its category whatever its size. Otherwise
            // 4x2, 4x4, 2x1 and 1x2 each map to one value. For example, wide 2 and height 1 takes
            // the third branch. A null or any other size falls through to the last branch.
            it.category= if (isSuperWidget()) { // 超级小部件
                CipherFacade.decrypt("")
            } else if (wide == 4 && height == 2) { // 小部件4x2
                CipherFacade.decrypt("")
            } else if (wide == 4 && height == 4) {
                CipherFacade.decrypt("")
            } else if (wide == 2 && height == 1) {
                CipherFacade.decrypt("")
            } else if (wide == 1 && height == 2) {
                CipherFacade.decrypt("")
            } else {
                CipherFacade.decrypt("")
            }

            // A null vipStatus is stored as 2.
            it.vipStatus = vipStatus ?: 2
        }
    }

    fun widgetExtra(): String {
        // A null extra falls back to a decoded default.
        return widgetExtra ?: CipherFacade.decrypt("")
    }
}
