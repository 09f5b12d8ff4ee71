package unnamed

import com.dalritro.pipi.wallpaper.theme.ThemeBean

/** What ThemePresenter hands a theme list page. */
interface ThemeItemView {
    fun execThemeListData(list: ArrayList<ThemeBean>)

    fun onTabSelected(position: Int)
}
