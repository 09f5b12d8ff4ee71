package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto

/**
 * The widget screens WidgetController reports to. Each screen implements the first members;
 * the controller's names for the same calls delegate to them.
 */

/** The widget editing page (WidgetDetailAct). */
interface WidgetCallback {
    fun onWidgetListLoaded(list: List<WidgetInfoBean>)
    fun onWidgetLoaded(widget: WidgetConfig)
    fun onWidgetAction(actionType: Int)
    fun onWidgetSaved(widget: WidgetConfig, actionMode: Int)
    fun onWidgetError(exception: Int)

    fun onUnlock(action: Int) = onWidgetAction(action)
    fun onLoadFailed(code: Int = 0) = onWidgetError(code)
    fun onWidgetDetailLoaded(list: List<WidgetInfoBean>) = onWidgetListLoaded(list)
}

/** The widget category list (WidgetCategoryFragment). */
interface WidgetCategoryView {
    fun onPositionChanged(position: Int)
    fun showWidgetList(dto: WidgetListDto)

    fun onWidgetCategoryLoaded(dto: WidgetListDto) = showWidgetList(dto)
}

/** The saved widgets of one size (MyWidgetFragment). */
interface WidgetListCallback {
    fun onPageChanged(position: Int)
    fun loadWidgets()
    fun onWidgetsLoaded(widgetConfigs: ArrayList<WidgetConfig>)

    fun onWidgetListLoaded(list: ArrayList<WidgetConfig>) = onWidgetsLoaded(list)
}

/** One super widget's page (SuperWidgetDetailAct). */
interface SingleWidgetCallback {
    fun saveWidgetPo(index: Int)
    fun onWidgetInfoLoaded(widgetInfo: WidgetInfoBean)
    fun onAddWidget(widgetInfoPo: WidgetConfig)
    fun onLoadFailed(code: Int)

    fun onUnlock(action: Int) = saveWidgetPo(action)
    fun onSingleWidgetLoaded(widget: WidgetConfig) = onAddWidget(widget)
}

/** The AirPods pop-up settings page (AirpodsMainAct). */
interface AirpodsStyleCallback {
    fun showPermissionDialog(status: Int)
    fun onRetry(errorCode: Int)
    fun onWidgetsLoaded(widgets: ArrayList<AirpodsWidget>)

    fun onUnlock(action: Int) = showPermissionDialog(action)
    fun onLoadFailed() = onRetry(0)
    fun onAirpodsStylesLoaded(styles: ArrayList<AirpodsWidget>) = onWidgetsLoaded(styles)
}
