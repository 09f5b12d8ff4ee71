/*
 * Configuration screen shown when a widget is first placed: it starts with a cancelled result so
 * leaving early discards the placement, and confirming returns the widget id with RESULT_OK and
 * finishes. Views can be fetched through a map cache that findViewById fills on a first miss.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.dalritro.pipi.wallpaper.databinding.AppWidget1ConfigureBinding
import unnamed.CipherFacade

class AppWidgetConfigureActivity : Activity() {


    private var widgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    private lateinit var inputField: EditText

    private lateinit var binding: AppWidget1ConfigureBinding

    /**
     * Forwards to the companion's onConfirm with this activity, so the static handler can reach
     * its private fields.
     */
    private var clickListener = View.OnClickListener { view -> onConfirm(this, view) }

    /** 视图缓存 */
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /** 设置默认结果为取消，防止用户意外关闭后留下无效的小部件。*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
    }

    /** 清除视图缓存 */
    fun clearViewCache() {
        viewCache.clear()
    }

    /** 安全视图获取 */
    fun getCachedView(id: Int): View? {
        // A cached hit skips the lookup; a null from findViewById is not stored, so a missing id
        // is searched again next time.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    companion object {

        /** 处理按钮点击 */
        private fun onConfirm(activity: AppWidgetConfigureActivity, view: View) {
            activity.inputField.text.toString()
            AppWidgetManager.getInstance(activity)

            // 通过在 Intent 中返回小部件 ID，使小部件首次放置过程得以继续。
            Intent()
                .run {
                    putExtra(CipherFacade.decrypt(""), activity.widgetId)
                    activity.setResult(Activity.RESULT_OK, this)
                    activity.finish()
                }
        }
    }
}
