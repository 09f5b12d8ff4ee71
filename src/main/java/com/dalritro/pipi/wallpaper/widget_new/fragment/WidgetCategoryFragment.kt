/*
 * Shows one widget category in a six-column grid with pull-to-refresh. It sends page-view,
 * exposure and click tracking events, and opens one of four detail screens when a widget is
 * tapped. The host sets the category code, source tag, selected position and the shortcut and
 * super-widget flags through setters before showing the fragment; these values feed both the fetch
 * and the navigation calls. A refresh clears the exposure records and asks the presenter for the
 * list. The result comes back through showWidgetList, which picks the matching category, filters
 * it for VIP users, replaces the adapter data and reattaches the exposure listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.act.SuperWidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetCategoryListAdapter
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetCategoryView
import unnamed.WidgetController

/**
 * 小组件分类Fragment
 */
class WidgetCategoryFragment : BaseFragment(), WidgetCategoryView {

    override fun onPositionChanged(position: Int) {

    }

    /**
     * Maps layout ids to views already found, so the same id is looked up only once. The entries
     * belong to the current view hierarchy, which is why onDestroyView must empty it before a
     * recreated view could be served stale views.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /** 适配器 */
    private val adapter by lazy { WidgetCategoryListAdapter() }

    /**
     * The same code is sent with the fetch request and used in showWidgetList to pick the matching
     * group out of the response, so it must be set before the first refresh or visibility.
     */
    fun setCategoryCode(str: String) {
        this.categoryCode = str
    }


    override fun onPageResume() {
        super.onPageResume()
        // 埋点上报
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                sourceTag
            )
        )

        // The page-view event is sent even when there is no view. Attaching the exposure listener
        // needs the RecyclerView, so that step returns early when the view or list is missing.
        if (view == null) return
        val recyclerView = findViewById(R.id.rvWidget) as RecyclerView? ?: return
        exposureListener.attachTo(recyclerView)
    }


    /** P层展示器 */
    private val presenter by lazy {
        // Created lazily on the first fetch. It registers this fragment as its view callback, so
        // results arrive in showWidgetList.
        WidgetController().apply {
            setWidgetDetailCallback(this@WidgetCategoryFragment)
        }
    }

    /** 元件曝光监听器 */
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun getItemCount(): Int = adapter.data.size

        // Returns a pair of whether to track and the key to track by. An out-of-range index gives
        // (false, null), and a null widget code becomes "". One specific widget code is never
        // reported as exposed.
        override fun getExposureState(index: Int): Pair<Boolean, String?> {
            if (index < 0 || index >= adapter.data.size) {
                return Pair(false, null)
            }
            val bean = adapter.data[index] as WidgetInfoBean
            val widgetCode = bean.widgetCode ?: ""
            // 特定组件不触发曝光
            val shouldTrack = widgetCode != CipherFacade.decode("")
            return Pair(shouldTrack, widgetCode)
        }

        // Builds the identity value from the VIP status (only 1 or 2 map to a value) and from the
        // label (only two labels map to a value), adding each part only when present. Both present
        // gives two parts joined by the separator, one present gives that part alone, and none
        // gives an empty string.
        override fun onItemExposed(index: Int, widgetCode: String) {
            if (index < 0 || index >= adapter.data.size) {
                return
            }
            val bean = adapter.data[index] as WidgetInfoBean
            // 获取vipStatus和label
            val vipStatusStr = when (bean.vipStatus) {
                1 -> CipherFacade.decode("")
                2 -> CipherFacade.decode("")
                else -> null
            }
            val labelStr = when (bean.label) {
                CipherFacade.decode("") -> CipherFacade.decode("")
                CipherFacade.decode("") -> CipherFacade.decode("")
                else -> null
            }
            // 动态创建identity参数
            val identityParts = mutableListOf<String>()
            vipStatusStr?.let { identityParts.add(it) }
            labelStr?.let { identityParts.add(it) }
            val identityValue = identityParts.joinToString(CipherFacade.decode(""))

            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    identityValue,
                    bean.widgetCode ?: ""
                )
            )
        }
    }

    /** 当前分类代码 */
    private var categoryCode = ""

    /**
     * Stays at -1 unless the host sets it; it is passed on only in super-widget mode.
     */
    private var selectedPosition = -1

    /** 来源标识 */
    private var sourceTag = ""

    /**
     * When both flags are set, superWidgetMode decides navigation first. Either flag also lets
     * onFragmentVisible load the list for one particular category.
     */
    private var shortcutMode: Boolean = false

    private var superWidgetMode: Boolean = false

    fun setShortcutMode(stk: Boolean) {
        this.shortcutMode = stk
    }

    fun setSuperWidgetMode(suw: Boolean) {
        this.superWidgetMode = suw
    }

    fun setSelectedPosition(number: Int) {
        this.selectedPosition = number
    }

    fun setSourceTag(tag: String) {
        this.sourceTag = tag
    }

    /** 来源标识 */
    fun getSourceTag(): String = sourceTag

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Returns the same categoryCode used for fetching and filtering.
     */
    fun getCategoryCode2(): String = categoryCode

    fun isSuperWidgetMode(): Boolean = superWidgetMode

    fun isShortcutMode(): Boolean = shortcutMode

    // ==================== Fragment生命周期 ====================
    override fun initView() {
        super.initView()
        (findViewById(R.id.srlWidget) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(requireContext()))
        val rv = findViewById(R.id.rvWidget) as RecyclerView
        // Six spans per row let items take halves (3), thirds (2), two thirds (4) or the full row
        // (6). For example, 2x2, 1x2 and 2x1 widgets take 2 spans each, so three fit in a row.
        val layoutManager = GridLayoutManager(requireContext(), 6)
        // 设置 spanSizeLookup
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 确保 position 在有效范围内
                if (position >= adapter.data.size) {
                    return 0
                }
                val item = adapter.data[position]
                if (item is WidgetInfoBean) {
                    // 根据不同的 item 返回不同的跨度
                    return when {
                        // Island and AirPods items are checked before any size, so they always
                        // take half a row whatever their wide and height. Sizes not listed take
                        // the whole row.
                        item.isDesktopIsland -> 3
                        item.isAirpods -> 3
                        item.wide == 2 && item.height == 2 -> 2
                        item.wide == 1 && item.height == 2 -> 2
                        item.wide == 2 && item.height == 1 -> 2
                        item.wide == 4 && item.height == 2 -> 4
                        item.wide == 4 && item.height == 4 -> 3

                        item.wide == 3 && item.height == 6 -> 3
                        else -> 6
                    }
                }
                return 0
            }
        }
        rv.layoutManager = layoutManager
        // 直接设置adapter
        rv.adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()
        // 下拉刷新监听
        (findViewById(R.id.srlWidget) as SmartRefreshLayout).setOnRefreshListener {
            // Pull-to-refresh fetches again; the spinning header is stopped in showWidgetList when
            // data arrives.
            requestWidgetList()
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (position >= adapter.data.size) return@setOnItemClickListener
            // Items that are not WidgetInfoBean, and one specific widget code, are ignored
            // entirely, with no click event and no navigation.
            val bean = adapter.data[position] as? WidgetInfoBean ?: return@setOnItemClickListener
            if (bean.widgetCode == CipherFacade.decode("")) return@setOnItemClickListener
            // 获取vipStatus和label
            val vipStatusStr = when (bean.vipStatus) {
                1 -> CipherFacade.decode("")
                2 -> CipherFacade.decode("")
                else -> null
            }
            val labelStr = when (bean.label) {
                CipherFacade.decode("") -> CipherFacade.decode("")
                CipherFacade.decode("") -> CipherFacade.decode("")
                else -> null
            }
            // 动态创建identity参数
            val identityParts = mutableListOf<String>()
            vipStatusStr?.let { identityParts.add(it) }
            labelStr?.let { identityParts.add(it) }
            // Built the same way as in onItemExposed, so click and exposure events carry the same
            // identity for a given widget.
            val identityValue = identityParts.joinToString(CipherFacade.decode(""))
            // 埋点上报
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    identityValue,
                    bean.widgetCode ?: ""
                )
            )
            // 根据类型路由到不同的Activity
            when {
                // The first match wins: super widget before desktop island, island before AirPods.
                // A matching category code sends every item in that category to the same screen
                // whatever the bean's flags. Everything else opens WidgetDetailAct with the whole
                // bean.
                categoryCode == CipherFacade.decode("") ||
                        bean.isSuperWidget ->
                    navigateToSuperWidgetDetail(bean)

                categoryCode == CipherFacade.decode("") ||
                        bean.isDesktopIsland -> navigateToDesktopIsland(bean)

                categoryCode == CipherFacade.decode("") ||
                        bean.isAirpods -> navigateToAirpodsMain(bean)

                else -> navigateWidgetDetail(bean)
            }
        }

        // 将曝光监听器附加到RecyclerView
        (findViewById(R.id.rvWidget) as RecyclerView).addOnScrollListener(exposureListener)
    }


    /**
     * A missing group or a null widget list becomes an empty list, which clears the grid rather
     * than keeping the old items.
     */
    override fun showWidgetList(dto: WidgetListDto) {
        (findViewById(R.id.srlWidget) as SmartRefreshLayout).finishRefresh()
        val widgets =
            dto.widgetInfoList?.find { it.categoryCode == categoryCode }?.widgetList ?: emptyList()
        updateAdapterData(widgets)
        // 数据更新后，重新附加曝光监听器以记录可见项
        exposureListener.attachTo(findViewById(R.id.rvWidget) as RecyclerView)
    }

    /**
     * Exposure records are cleared before fetching, so records from the previous list are gone by
     * the time the new data arrives.
     */
    private fun requestWidgetList() {
        // 清空曝光记录
        exposureListener.reset()
        presenter.fetchWidgetListDetail(categoryCode)
    }

    /**
     * Users with any VIP type do not see one specific widget code; all other users get the list
     * unchanged. The adapter receives a mutable copy, not the caller's list.
     */
    fun updateAdapterData(widgets: List<WidgetInfoBean>) {
        // 会员处理：隐藏特定组件
        val filteredWidgets = if (AppManager.hasAnyVipType()) {
            widgets.filter { it.widgetCode != CipherFacade.decode("") }
        } else {
            widgets
        }
        // 直接更新adapter数据
        adapter.setNewData(filteredWidgets.toMutableList())
    }

    // ==================== 导航方法 ====================
    private fun navigateToSuperWidgetDetail(bean: WidgetInfoBean) {
        val code = bean.widgetCode ?: ""
        // superWidgetMode passes the selected position and code. Otherwise shortcutMode passes
        // only the code, and the default case passes sourceTag with the code. A null widget code
        // is sent as "".
        if (superWidgetMode) {
            SuperWidgetDetailAct.startWithIndex(
                requireContext(), selectedPosition, code
            )
        } else if (shortcutMode) {
            SuperWidgetDetailAct.startWithSource(requireContext(), code)
        } else {
            SuperWidgetDetailAct.startWithTwoCodes(
                requireContext(), sourceTag, code
            )
        }
    }

    /**
     * A null widget code is sent as "", together with the current source tag.
     */
    private fun navigateToDesktopIsland(bean: WidgetInfoBean) {
        val code = bean.widgetCode ?: ""
        DesktopIslandMainActivity.startWithExtras(requireContext(), sourceTag, code)
    }

    private fun navigateToAirpodsMain(bean: WidgetInfoBean) {
        val code = bean.widgetCode ?: ""
        AirpodsMainAct.startWithParams(requireContext(), sourceTag, code)
    }

    private fun navigateWidgetDetail(bean: WidgetInfoBean) {
        // 小组件走WidgetDetailAct
        WidgetDetailAct.startWithBean(requireContext(), sourceTag, bean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy, so they are dropped here.
        clearFindViewByIdCache()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_widget_category
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * A cached view is returned when one exists. Otherwise the id is looked up in the current view
     * and cached. The result is null when the view is gone or the id is not found, and a null
     * result is not cached, so a later call tries again.
     */
    override fun findViewById(resId: Int): View? {
        var cached = viewCache[resId]
        if (cached == null) {
            cached = view?.findViewById(resId) ?: return null
            viewCache[resId] = cached
        }
        return cached
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Becoming visible starts a fetch only in shortcut or super-widget mode and only for one
        // particular category; in every other case nothing is fetched here.
        if ((shortcutMode || superWidgetMode) && categoryCode == CipherFacade.decode("")) {
            requestWidgetList()
        }
    }
}
