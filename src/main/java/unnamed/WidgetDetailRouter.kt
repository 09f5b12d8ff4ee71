/*
 * Opens the detail screen that matches a widget type string, passing code through unchanged. Three
 * keys from CipherFacade.keyedTransform select the AirPods, super-widget and desktop-island
 * screens. Any other type opens WidgetDetailAct.
 */
package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.act.SuperWidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct

object WidgetDetailRouter {
    fun launchWidgetDetail(context: Context, code: String, type: String) {
        // Branches are tested in order, so if two keys were equal, only the first screen could
        // ever open.
        when (type) {
            CipherFacade.keyedTransform("") -> {
                AirpodsMainAct.start(context, code)
            }

            CipherFacade.keyedTransform("") -> {
                SuperWidgetDetailAct.start(context, code)
            }

            CipherFacade.keyedTransform("") -> {
                DesktopIslandMainActivity.start(context, code)
            }

            else -> {
                // Fallback for every type string that matches none of the keys.
                WidgetDetailAct.start(context, code)
            }
        }


    }
}
