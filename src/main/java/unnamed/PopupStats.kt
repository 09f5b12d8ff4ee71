package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * Which one-time theme hints and guides the user has already seen (kept across runs).
 */
object PopupStats {
    private const val KEY_THEME_TAB = "popup_theme_tab_shown"
    private const val KEY_THEME_LIST = "popup_theme_list_shown"
    private const val KEY_CUSTOM_ICON = "popup_custom_icon_shown"
    private const val KEY_THEME_DETAILS = "popup_theme_details_shown"

    private fun mark(key: String) = SPUtils.getInstance().put(key, true)
    private fun seen(key: String) = SPUtils.getInstance().getBoolean(key, false)

    fun onThemeShown() = mark(KEY_THEME_TAB)
    fun recordThemeListShown() = mark(KEY_THEME_LIST)
    fun recordCustomIconShown() = mark(KEY_CUSTOM_ICON)
    fun recordThemeDetailsShown() = mark(KEY_THEME_DETAILS)

    /** The theme list hint is shown until it has been seen once. */
    fun isHintNeeded(): Boolean = !seen(KEY_THEME_LIST)

    /** The custom-icon guide is shown until it has been seen once. */
    fun isGuideNeeded(): Boolean = !seen(KEY_CUSTOM_ICON)
}
