package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/** What ThemePresenter hands a widget list page (MyWidgetAct). */
interface WidgetView {
    fun showList(list: ArrayList<WidgetBean>)

    fun onStatusChanged(status: Int)
}
