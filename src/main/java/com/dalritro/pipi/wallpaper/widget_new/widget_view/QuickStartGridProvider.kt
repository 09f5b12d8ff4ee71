/*
 * Drives the editable preview of a quick-launch app grid widget in three sizes. Settings live in
 * gridConfig, parsed from widgetConfig or built by default. Each editor setter writes its value
 * into gridConfig and applies it to views under rootView, and getConfigString serializes
 * gridConfig together with the adapter's current apps. allApps merges saved and default apps, and
 * visibleCount decides how many of them reach QuickStartGridListAdapter. setContext must run
 * first, because setupGrid creates gridAdapter; before that, the adapter steps of the setters do
 * nothing.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.AlphaApplier
import unnamed.AppSelectCallback
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

/**
 * 桌面启动小组件
 */
class QuickStartGridProvider(config: WidgetConfig) : BaseEditProvider(config) {
    /**
     * If the stored config cannot be parsed, defaults for this widget code are used, so gridConfig
     * is never null.
     */
    private var gridConfig = widgetConfig.parseConfig(QuickStartGridConfig::class.java)
        ?: QuickStartGridConfig.createDefault(widgetConfig.code)


    private var gridAdapter: QuickStartGridListAdapter? = null
    /**
     * Built once at construction and used as the pool from which setIconColumnNum fills new cells.
     */
    private var allApps: ArrayList<QuickStartAppBean> = buildAppList()


    /**
     * The grid is built before background and alpha are applied, and both of those read views from
     * rootView.
     */
    override fun setContext(context: Context) {
        setupGrid(context)
        updateBackgroundColor(gridConfig.backgroundColor)
        setAlpha(gridConfig.alpha)
    }

    /**
     * Saved apps keep their order and come first, then defaults whose package is not yet present.
     * Example: saved [A, B] and default [B, C, D] give [A, B, C, D].
     */
    private fun buildAppList(): ArrayList<QuickStartAppBean> {
        val saved = widgetConfig.parseConfig(QuickStartGridConfig::class.java)?.appList
        val resultList = ArrayList<QuickStartAppBean>()
        val existPackages = HashSet<String>()

        val default = QuickStartGridConfig.createDefault(widgetConfig.code).appList

        // 先放用户恢复的数据
        saved?.forEach {
            resultList.add(it.toBean())
            existPackages.add(it.appPackName)
        }

        // 再补默认数据（如果不重复）
        for (d in default) {
            if (!existPackages.contains(d.appPackName)) {
                resultList.add(d.toBean())
            }
        }
        return resultList
    }

    private var callback: AppSelectCallback? = null
    fun getCallback() = callback


    fun attachCallback(listener: AppSelectCallback?) {
        callback = listener
    }

    // 按小组件尺寸和列数决定显示的图标数量
    private fun visibleCount(): Int {
        val columns = gridConfig.iconColumnNum.curNum
        return when (widgetConfig.code) {
            WidgetType.Quick_Start_Grid_22.code -> when (columns) {
                2 -> 4   // 2列 ×2行
                3 -> 9
                4 -> 16
                else -> 4
            }

            WidgetType.Quick_Start_Grid_42.code -> when (columns) {
                4 -> 4
                5 -> 10
                6 -> 18
                else -> 4
            }

            WidgetType.Quick_Start_Grid_44.code -> {
                when (columns) {
                    5 -> 25
                    else -> 4
                }
            }

            else -> 4
        }
    }

    /** 取出勾选状态 */
    private fun selectedApp(): QuickStartAppBean? {
        val list = gridAdapter?.data
        val idx = gridAdapter?.getSelectedIndex() ?: -1
        // A negative index means no cell is selected, so null is returned.
        return if (idx < 0) null else list?.get(idx)
    }


    /**
     * Takes the first visibleCount entries of allApps, so saved apps are shown before default
     * ones.
     */
    private fun visibleApps(): ArrayList<QuickStartAppBean> {
        val count = visibleCount()
        return ArrayList(allApps.subList(0, count))
    }
    /** 更新适配器 */
    override fun updateSelectedApp(bean: QuickStartAppBean) {
        gridAdapter?.apply {
            try {
                val position = getSelectedIndex()
                data[position] = bean
                notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun saveMyWidget() = saveIconOnSaveMyWidget()

    /**
     * Saves the icon of every app shown in the grid, then sends an event with three joined name
     * lists: all apps from QuickStartWidgetHelper, the apps in the grid, and the grid apps with a
     * non-empty fileUrl. The corner, column count and widget code are sent with them.
     */
    fun saveIconOnSaveMyWidget() {
        gridAdapter?.data?.forEach {
            WidgetHelper2.saveAppIcon(rootView.context, it)
        }
        val actionName = QuickStartWidgetHelper.getAppBeanList().joinToString(CipherFacade.cipher("")) { it.appName }
        val appNameQIngLongSnake1 = gridAdapter?.data?.map {
            it.appName
        }?.joinToString(CipherFacade.cipher("")).orEmpty()
        val appNameQIngLongRabbit1 = gridAdapter?.data?.filter { it.fileUrl.isNotEmpty() }
            ?.map { it.appName }
            ?.joinToString(CipherFacade.cipher("")).orEmpty()
        EventTracker.trackEvent(
            CipherFacade.cipher(""), EventTracker.buildProperties(
                CipherFacade.cipher(""),
                CipherFacade.cipher(""),
                CipherFacade.cipher(""),
                actionName,
                appNameQIngLongSnake1,
                appNameQIngLongRabbit1, 0, gridConfig.iconCorner.corner.toString(),
                gridConfig.iconColumnNum.curNum.toString(), widgetConfig.code
            )

        )
    }

    /**
     * The value is stored in gridConfig so that getConfigString persists it. The background view
     * is looked up nullably because a layout may not contain it.
     */
    override fun setAlpha(i: Int) {
        super.setAlpha(i)
        gridConfig.alpha = i
        val imgBg = rootView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.imgBg)
        if (imgBg != null) {
            AlphaApplier.applyAlpha(imgBg, i)
        }
    }

    /**
     * Only the adapter's current list is written as appList. Apps in allApps that are not shown
     * are not saved; on the next load, buildAppList adds missing defaults back.
     */
    override fun getConfigString(): String {
        val appList = mutableListOf<QuickStartApp4DbBean>()
        gridAdapter?.data?.forEach {
            appList.add(it.toDbBean())
        }
        gridConfig.appList = appList
        return GsonUtils.toJson(gridConfig)
    }

    override fun setCallback(listener: AppSelectCallback) {
        callback = listener
    }


    /**
     * A full redraw is needed because every cell's corner radius changes.
     */
    override fun setIconCorner(corner: EditConfig.IconCorner) {
        gridConfig.iconCorner = corner
        gridAdapter?.setRadius2(corner.corner)
        gridAdapter?.notifyDataSetChanged()
    }

    /** 初始化网格 */
    private fun setupGrid(ctx: Context) {
        rootView.findViewById<RecyclerView>(R.id.rcvList).run {
            layoutManager = GridLayoutManager(ctx, gridConfig.iconColumnNum.curNum)
            gridAdapter = QuickStartGridListAdapter(ctx, widgetConfig).apply {
                if(scene == WidgetProviderScene.WIDGET_DETAIL){
                    setSelectionMode(true)
                }
                setSize(gridConfig.iconColumnNum.curNum)
                setRadius2(gridConfig.iconCorner.corner)
            }
            adapter = gridAdapter
            gridAdapter?.玩畅玩玩畅畅玩想(visibleApps())
            // Clicking marks the cell as selected and redraws the whole grid so the old highlight
            // clears, then hands the app to the callback for editing.
            gridAdapter?.畅转转转畅想想畅畅畅 { clickedAdapter, _, position ->
                val app = clickedAdapter.data[position] as QuickStartAppBean
                gridAdapter?.setSelectedIndex(position)
                gridAdapter?.notifyDataSetChanged()
                callback?.onAppSelected(app)
            }
        }
    }


    override fun getEditConfigs(): List<EditConfig> {
        // The 4x4 widget offers no column-count option. The other sizes add IconColumnNum between
        // Alpha and the corner setting.
        return if (widgetConfig.code == WidgetType.Quick_Start_Grid_44.code) {
            listOf(
                EditConfig.BackgroundColor(gridConfig.backgroundColor),
                EditConfig.PhotoSelect(selectedApp()?.fileUrl ?: ""),
                EditConfig.Alpha(gridConfig.alpha),
                gridConfig.iconCorner,
                EditConfig.AppSelect(selectedApp()),
            )
        } else {
            listOf(
                EditConfig.BackgroundColor(gridConfig.backgroundColor),
                EditConfig.PhotoSelect(selectedApp()?.fileUrl ?: ""),
                EditConfig.Alpha(gridConfig.alpha),
                EditConfig.IconColumnNum(gridConfig.iconColumnNum),
                gridConfig.iconCorner,
                EditConfig.AppSelect(selectedApp()),
            )
        }

    }

    /**
     * The layout span and adapter size change before the list is rebuilt.
     */
    override fun setIconColumnNum(bean: IconColumnNumBean) {
        gridConfig.iconColumnNum = bean
        rootView.findViewById<RecyclerView>(R.id.rcvList).run {
            layoutManager = GridLayoutManager(rootView.context, bean.curNum)
        }
        gridAdapter?.setSize(bean.curNum)
        val visibleCount = visibleCount()
        // Cells already shown keep their place and any edits made to them. Apps from allApps whose
        // package is not shown fill the remaining cells. Example: the 2x2 widget going from 2 to 3
        // columns keeps its 4 cells and adds up to 5 more, for 9 in total; shrinking the count
        // drops cells from the end.
        val existList = gridAdapter?.data
        val resultList = mutableListOf<QuickStartAppBean>()

        val existPack = mutableSetOf<String>()

        existList?.forEach {
            resultList.add(it)
            existPack.add(it.appPackName)
        }

        allApps.forEach {
            if (!existPack.contains(it.appPackName)) {
                resultList.add(it)
            }
        }

        gridAdapter?.玩畅玩玩畅畅玩想(ArrayList(resultList.subList(0, visibleCount)))
        gridAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets the photo on the selected cell's bean in place and redraws that cell. Exceptions are
     * printed and the change is dropped.
     */
    override fun setPhotoPath(str: String) {
        gridAdapter?.apply {
            try {
                val position = getSelectedIndex()
                data[position].fileUrl = str
                notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Returns the helper's list, not allApps.
     */
    override fun getDefaultApps(): ArrayList<QuickStartAppBean> {
        return QuickStartWidgetHelper.getAppBeanList()
    }

    /**
     * Any widget type other than the 4x2 and 4x4 codes uses the 2x2 layout.
     */
    override fun getLayoutRes(widgetType: String): Int {
        return when (widgetType) {
            WidgetType.Quick_Start_Grid_42.code -> {
                R.layout.view_widget_quick_start_grid_42_layer1
            }

            WidgetType.Quick_Start_Grid_44.code -> {
                R.layout.view_widget_quick_start_grid_44_layer1
            }

            else -> {
                R.layout.view_widget_quick_start_grid_22_layer1
            }
        }
    }

    /**
     * The choice is stored in gridConfig before it is applied. The helper receives a fallback that
     * paints the background white.
     */
    override fun updateBackgroundColor(choose: BackgroundColorChoose) {
        gridConfig.backgroundColor = choose
        val imgBg: ImageView = rootView.findViewById(com.gallarex.xdzmbz.R.id.imgBg)
        BackgroundColorHelper.applyBackgroundColor(
            context = rootView.context,
            targetView = imgBg,
            choose = choose,
            setDefaultBg = {
                imgBg.setBackgroundColor(Color.WHITE)
            }
        )
    }
}
