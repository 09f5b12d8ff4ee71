/*
 * Keeps one BaseRemoteViews per app widget id in an in-memory map, and stores in SPUtils both a
 * single shared WidgetBean as JSON and the list of added widget ids. addWidget builds views from
 * the stored bean and records the id. restoreWidgets rebuilds the map from that id list when the
 * map is empty, and removeWidget drops an id from both the map and the list. updateWidget saves a
 * new bean and rebuilds every tracked widget with its customBean. addWidgetByApp asks the launcher
 * to pin a new widget on API 26+ for certain ROMs and reports 200 through a callback.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.WidgetRemoteViewsFactory
import java.util.Collections
import unnamed.WidgetHelper2

object Widget4DynamicWallpaperManager {

    /**
     * Keyed by appWidgetId; it holds only widgets added or restored in this process, so it starts
     * empty after a process restart until restoreWidgets runs.
     */
    private val remoteViewsMap = Collections.synchronizedMap(HashMap<Int, BaseRemoteViews>())

    /**
     * Preference key for the one WidgetBean shared by all widgets; each widget gets the loaded
     * bean with its own appWidgetId set.
     */
    @JvmField
    val beanKey = CipherFacade.keyedTransform("")

    /**
     * Preference key for the widget ids, stored as a JSON array of decimal strings such as
     * ["12","15"].
     */
    @JvmField
    val idListKey = CipherFacade.keyedTransform("")

    fun saveWidgetBean(bean: WidgetBean) {
        val beanJson = GsonUtils.toJson(bean)
        SPUtils.getInstance().put(beanKey, beanJson)
    }

    /**
     * When nothing is stored, or parsing throws, the default-constructed WidgetBean is returned
     * instead of an error.
     */
    fun loadWidgetBean(): WidgetBean {
        var bean = WidgetBean()
        val beanJson: String = SPUtils.getInstance().getString(beanKey)
        if (!TextUtils.isEmpty(beanJson)) {
            try {
                bean = GsonUtils.fromJson(beanJson, WidgetBean::class.java)
            } catch (e: Exception) {
                Tag.logWithTag(CipherFacade.keyedTransform(""))
            }
        }
        return bean
    }

    /**
     * Appends the id at most once. For example, stored ["12"] with id 15 becomes ["12","15"],
     * while id 12 again returns early without writing. With no list stored, a new one-element list
     * is written.
     */
    private fun saveWidgetId(widgetId: Int) {
        val widgetStr = widgetId.toString()
        val spUtils = SPUtils.getInstance()
        val listStr = spUtils.getString(idListKey)
        if (!TextUtils.isEmpty(listStr)) {
            val list: java.util.ArrayList<String> = GsonUtils.fromJson(
                listStr, GsonUtils.getListType(
                    String::class.java
                )
            )
            if (list.contains(widgetStr)) {
                return
            }
            list.add(widgetStr)
            val toJson = GsonUtils.toJson(list)
            SPUtils.getInstance().put(idListKey, toJson)
        } else {
            val list = arrayListOf<String>()
            list.add(widgetStr)
            val toJson = GsonUtils.toJson(list)
            SPUtils.getInstance().put(idListKey, toJson)
        }
    }

    /**
     * 添加widget
     */
    fun addWidget(context: Context, widgetId: Int) {
        // An id already in the map only has its existing views refreshed, so repeated calls do not
        // rebuild the views or save the id again.
        if (remoteViewsMap.containsKey(widgetId)) {
            remoteViewsMap[widgetId]?.refreshAll()
            return
        }
        // Every new widget starts from the shared saved bean, tagged with its own id.
        val widgetBean = loadWidgetBean()
        widgetBean.appWidgetId = widgetId
        Tag.logWithTag("${CipherFacade.keyedTransform("")}${widgetBean.appWidgetId}")
        val remoteViews = WidgetRemoteViewsFactory.createDynamicRemoteViews(
            context,
            widgetBean
        )
        remoteViews.refreshAll()

        // Both the map and the stored id list are updated, so restoreWidgets can rebuild this
        // widget after a restart.
        remoteViewsMap[widgetId] = remoteViews
        saveWidgetId(widgetId)
    }

    //恢复所有widget
    fun restoreWidgets(context: Context) {
        loadWidgets(context)
    }

    private fun notifyWidgetUpdate(context: Context) {
        CourseDialogHelper.showPushWidget(context)
    }

    /**
     * 通过widgetId获取widgetName
     */
    fun getWidgetName(widgetId: Int): String {
        // Returns "" when the id is not in the map (never added or not yet restored) or its bean
        // has no name.
        val widgetName = remoteViewsMap[widgetId]?.widgetBean?.name ?: ""
        return widgetName
    }

    /**
     * 移除widget
     */
    fun removeWidget(widgetId: Int) {
        // The widget leaves memory first; the stored list is rewritten only when it contains the
        // id, otherwise it is left as is.
        remoteViewsMap.remove(widgetId)
        val spUtils = SPUtils.getInstance()
        val idListKey = idListKey
        val listStr = spUtils.getString(idListKey)
        if (!TextUtils.isEmpty(listStr)) {
            val list: java.util.ArrayList<String> = GsonUtils.fromJson(
                listStr, GsonUtils.getListType(
                    String::class.java
                )
            )
            val widgetStr = widgetId.toString()
            if (list.contains(widgetStr)) {
                list.remove(widgetStr)
                val toJson = GsonUtils.toJson(list)
                SPUtils.getInstance().put(idListKey, toJson)
            }
        }
    }

    /**
     *应用内添加组件
     */
    fun addWidgetByApp(
        context: Context,
        statusCallback: (status: Int) -> Unit = {}
    ) {
        // Pinning is requested only on API 26+ and only on Huawei, Oppo, or a ROM whose name
        // equals the compared value; elsewhere nothing happens and statusCallback is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isHuawei() || RomUtils.isOppo() || CipherFacade.keyedTransform("") == RomUtils.getRomInfo().name) {
                requestPinWidget(context, statusCallback)
            }
        }
    }

    private fun requestPinWidget(
        context: Context,
        statusCallback: (status: Int) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(context, AppWidgetDynamicWallpaper::class.java)
            // If the launcher cannot pin widgets, the method returns without calling
            // statusCallback.
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                val code = AddWidgetRequestCode.PUSH
                val addWidgetRequestCode = code.getCode()
                // The broadcast is limited to this app's package and carries the PUSH code as an
                // extra. The same code serves as the PendingIntent request code, which the system
                // sends if the pin succeeds.
                val intent = Intent()
                intent.setPackage(context.packageName)
                intent.setAction(CipherFacade.keyedTransform(""))
                intent.putExtra(CipherFacade.keyedTransform(""), code.getCode())
                val successCallback = PendingIntent.getBroadcast(
                    context, addWidgetRequestCode,
                    intent, WidgetHelper2.immutableUpdateFlags
                )

                // requestPinAppWidget only starts the request, so 200 reaches the callback as soon
                // as it is made, not after the user accepts.
                appWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""),
                    EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        code.getDes().toString()
                    )
                )
                statusCallback(200)
            }
        }
    }

    fun updateWidget(context: Context, bean: WidgetBean) {
        Tag.logWithTag(CipherFacade.keyedTransform(""))
        // Saved before the empty check, so widgets added or restored later start from this bean
        // even when none is tracked now.
        saveWidgetBean(bean)
        if (remoteViewsMap.isEmpty()) {
            return
        }
        // Each tracked widget keeps its own bean and id; only customBean is copied from the new
        // bean, then fresh views are built, refreshed and put in place of the old ones under the
        // same key.
        remoteViewsMap.keys.forEach { k ->
            Tag.logWithTag("${CipherFacade.keyedTransform("")}$k")
            val remoteViews = remoteViewsMap[k] ?: return@forEach
            Tag.logWithTag("${CipherFacade.keyedTransform("")}${remoteViews.widgetBean}")
            val widgetBean = remoteViews.widgetBean
            widgetBean.appWidgetId = k
            widgetBean.customBean = bean.customBean
            val newRemoteViews =
                WidgetRemoteViewsFactory.createDynamicRemoteViews(context, widgetBean)
            newRemoteViews.refreshAll()
            remoteViewsMap[k] = newRemoteViews
        }
    }

    /**
     * Runs only when the map is empty, so a call while widgets are tracked does nothing. Views are
     * built from the shared bean for each stored id but, unlike addWidget, refreshAll is not
     * called here.
     */
    private fun loadWidgets(context: Context) {
        if (remoteViewsMap.isEmpty()) {
            // A value of another type becomes null, which TextUtils.isEmpty treats as empty, so
            // nothing is restored.
            val listStr = SPUtils.getInstance().all[idListKey] as? String // the hidden key may hold another type
            Tag.logWithTag("${CipherFacade.keyedTransform("")}${listStr}")
            if (!TextUtils.isEmpty(listStr)) {
                val list: java.util.ArrayList<String> = GsonUtils.fromJson(
                    listStr, GsonUtils.getListType(
                        String::class.java
                    )
                )
                for (s in list) {
                    // Turns the decimal strings written by saveWidgetId back into widget ids.
                    val id = s.toInt()
                    Tag.logWithTag("${CipherFacade.keyedTransform("")}${id}")
                    remoteViewsMap[id] = WidgetRemoteViewsFactory.createDynamicRemoteViews(
                        context,
                        loadWidgetBean().apply {
                            appWidgetId = id
                        }
                    )
                }
            }
        }
    }
}
