package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum

/** One AirPods pop-up style offered by the server ([widgetInfo]) with its local [style]. */
class AirpodsWidget(val widgetInfo: WidgetInfoBean, val style: AirpodsStyleEnum) {
    fun getWidgetConfig(): WidgetInfoBean = widgetInfo
}
