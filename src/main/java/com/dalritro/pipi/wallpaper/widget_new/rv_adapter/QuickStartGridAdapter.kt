/*
 * Draws a quick-start app grid as a home screen widget by rendering an ordinary view off-screen
 * and shipping it as a bitmap. onUpdate picks a first-layer layout by widget code, paints its
 * background, fills its RecyclerView grid from the parsed app list, and then calls
 * pushWidgetUpdate. pushWidgetUpdate builds the second-layer RemoteViews, chosen by widget code
 * and column count, sets the rendered bitmap as its background image, and binds a launch intent
 * per app slot plus a root click. context2 and layoutView are shared state that only onUpdate
 * sets, so the other methods depend on it having run first.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.DeviceStatusChangeMsg
import unnamed.CipherFacade
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

class QuickStartGridAdapter(appId: Int, widgetConfig: WidgetConfig) : BaseWidget2(appId, widgetConfig) {

    /**
     * Assigned only in onUpdate; any method that reads it before the first update throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context2 : Context
    /**
     * Off-screen first-layer view; setupRecyclerView and pushWidgetUpdate both read it, so it must
     * be assigned before either runs.
     */
    private var layoutView: View? = null
    var config2: QuickStartGridConfig? = null

    // --- 统一核心配置 ---
    private val panelConfig = XPanelConfig.getPanelConfig(widgetConfig.code)

    // --- 初始化块：接收参数并存入成员变量 ---
    init {
        config2 = widgetConfig.parseConfig(QuickStartGridConfig::class.java)
    }



    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    ) {
        this.context2 = context
        // Re-parses from the base class's config at every update, replacing the value parsed at
        // construction.
        this.config2 = this.config.parseConfig(QuickStartGridConfig::class.java)
        // 2. 根据代码创建布局
        val view  :View = when(config.code) {
            WidgetType.Quick_Start_Grid_22.code -> View.inflate(
                context,
                R.layout.view_widget_quick_start_grid_22_layer1,
                null
            )
            WidgetType.Quick_Start_Grid_42.code -> View.inflate(
                context,
                R.layout.view_widget_quick_start_grid_42_layer1,
                null
            )
            else -> View.inflate(context, R.layout.view_widget_quick_start_grid_44_layer1, null)

        }

        // 3. 应用背景色
        config2?.backgroundColor?.also { backgroundColor ->
            val imgBg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.imgBg)
            // The trailing lambda paints the image white; whether and when it runs is decided
            // inside the helper.
            BackgroundColorHelper.applyBackgroundColor(
                context,
                imgBg,
                backgroundColor
            ) {
                imgBg.setBackgroundColor(Color.WHITE)
            }
        }
        // Stored before setupRecyclerView, which looks up the RecyclerView through this field and
        // would otherwise find nothing.
        this.layoutView = view

        // 4. 初始化UI
        setupRecyclerView() // 初始化数据

        // 7. 推送Widget更新
        pushWidgetUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
    }

    /**
     * 推送Widget更新到桌面
     */
    private fun pushWidgetUpdate() {
        // Returns without pushing anything if onUpdate has not yet built the layout.
        val currentLayoutView = layoutView ?: return

        // 1. 创建RemoteViews对象
        val remoteViews = createLayer2Views()

        // 2. 获取Widget尺寸并生成背景图
        val size = WidgetHelper2.getWidgetSizeFor(context2, config)
        // RemoteViews cannot host a RecyclerView, so the grid reaches the launcher only as a
        // static image; the clickable areas come from the second-layer layout's own views.
        remoteViews.setImageViewBitmap(
            com.gallarex.xdzmbz.R.id.bg,
            WidgetHelper2.viewToBitmap(
                currentLayoutView,
                size[0],
                size[1]
            )
        )


        // 4. 应用所有点击Intent
        applyClickIntents(remoteViews, config2?.appList)
        // Whole-widget click, set separately from the per-app slot clicks.
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context2, appWidgetId))
        // 5. 更新Widget实例
        AppWidgetManager.getInstance(context2).updateAppWidget(appWidgetId, remoteViews)
    }

    // --- 点击事件处理 ---

    private var appIndex = mutableListOf(
        R.id.tvIndex1,
        R.id.tvIndex2,
        R.id.tvIndex3,
        R.id.tvIndex4,
        R.id.tvIndex5,
        R.id.tvIndex6,
        R.id.tvIndex7,
        R.id.tvIndex8,
        R.id.tvIndex9,
        R.id.tvIndex10,
        R.id.tvIndex11,
        R.id.tvIndex12,
        R.id.tvIndex13,
        R.id.tvIndex14,
        R.id.tvIndex15,
        R.id.tvIndex16,
        R.id.tvIndex17,
        R.id.tvIndex18,
        R.id.tvIndex19,
        R.id.tvIndex20,
        R.id.tvIndex21,
        R.id.tvIndex22,
        R.id.tvIndex23,
        R.id.tvIndex24,
        R.id.tvIndex25
    )
    /**
     * 统一设置所有App点击
     */
    private fun applyClickIntents(remoteViews: RemoteViews, appList: MutableList<QuickStartApp4DbBean>?) {
        appList ?: return

        appList.forEachIndexed { index, item ->
            val launchIntent = WidgetHelper2.getShortcutIntentForPackage(item.appPackName)
            launchIntent?.also {
                val appPendingIntent = PendingIntent.getActivity(
                    context2,
                    appWidgetId,
                    it,
                    WidgetHelper2.immutableUpdateFlags
                )
                remoteViews.setOnClickPendingIntent(appIndex[index], appPendingIntent)
            }
        }
    }

    // === 核心逻辑区 (Layer 2) ===

    /**
     * 创建在桌面 RemoteViews 上显示的内容
     */
    private fun createLayer2Views(): RemoteViews {
        val type = config.code
        // Null if config2 is missing, which sends every branch below to its else case.
        val iconColumnNum = config2?.iconColumnNum?.curNum

        // Example: a 42 widget with 3 columns matches no case and gets the column6 layout; a 22
        // widget with a null count gets column4.
        return when(type) {
            // Both cases here return the same column5 layout, so the column count does not change
            // the 44 layout.
            WidgetType.Quick_Start_Grid_44.code -> {
                when(iconColumnNum){
                    5 ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_44_layer2_column5
                        )
                    }
                    else ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_44_layer2_column5
                        )
                    }
                }
            }
            WidgetType.Quick_Start_Grid_42.code -> {
                when(iconColumnNum){
                    4 ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_42_layer2_column4
                        )
                    }
                    5 ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_42_layer2_column5
                        )
                    }
                    6 ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_42_layer2_column6
                        )
                    }
                    else ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_42_layer2_column6
                        )
                    }
                }
            }
            else -> {
                when(iconColumnNum){
                    2 ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_22_layer2_column2
                        )
                    }
                    3 ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_22_layer2_column3
                        )
                    }
                    4 ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_22_layer2_column4
                        )
                    }
                    else ->{
                        createRemoteViews(
                            context2,
                            R.layout.view_widget_quick_start_grid_22_layer2_column4
                        )
                    }
                }

            }
        }
    }

    /**
     * Converts the stored app entries into display beans and configures the grid. It returns
     * quietly when no config is parsed or the inflated layout has no rcvList.
     */
    private fun setupRecyclerView() {
        config2 ?: return
        // 把list -> bean
        val listData = mutableListOf<QuickStartAppBean>()
        // Conversion runs before the RecyclerView lookup, so the list is built even when the early
        // return below is taken.
        config2!!.appList.forEach{
            listData.add(it.toBean())
        }
        val rcvList = layoutView?.findViewById<RecyclerView>(com.gallarex.xdzmbz.R.id.rcvList) ?: return
        Tag.d(CipherFacade.decode("") + config2)

        // Used as the GridLayoutManager span count, which must be at least 1 or the constructor
        // throws.
        val columns = config2!!.iconColumnNum.curNum
        val styleChoose = config2!!.iconCorner.corner
        // 1. 设置布局管理器
        rcvList.layoutManager = GridLayoutManager(context2, columns)

        // 2. 创建并设置适配器
        val adapter = QuickStartGridListAdapter(context2, config)
        rcvList.adapter = adapter
        // Column count and corner style are handed to the list adapter, which uses them when it
        // draws the cells.
        adapter.size = columns
        adapter.radius = styleChoose
        // 3. 初始化数据
        adapter.setList(listData)

    }
}
