/*
 * A bottom popup for picking a district, either from a three-column grid of hot areas or by typing
 * to search a full list read from assets. onInitViews wires both lists, loads them and starts in
 * hot mode; each text change in the search field goes to filterAreas, which switches between the
 * hot and search view groups. A pick is converted with a type code (2 for hot, 3 for search),
 * handed to the LocationPickListener, and the popup closes. Dismissing clears the query, so the
 * next showing starts in hot mode.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationSelectBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 区域选择弹窗
 */
@SuppressLint("ViewConstructor")
class CustomAreaSelectDialog(
    context: Context,
    private val listener: LocationPickListener,
) : BaseBottomPopupView(context) {

    /**
     * Location shown in the cl1 header. While it is null, showSearchMode hides that header. It is
     * set from outside through setSelectedLocation.
     */
    private var selectedLocation: LocationBean? = null
    /**
     * Filled once by loadAllAreas during onInitViews. filterAreas only reads this list.
     */
    private val allAreas = mutableListOf<LocationSelectBean>()
    private val hotAdapter = HotAreaAdapter()
    private val searchAdapter = SearchAreaAdapter()

    class HotAreaAdapter : BaseQuickAdapter<LocationSelectBean, BaseViewHolder>(
        R.layout.item_widget_area_select_hot
    ) {
        // Sets districtCn only when the row's root view is a TextView; otherwise the row keeps
        // whatever the layout shows.
        public override fun convert(helper: BaseViewHolder, item: LocationSelectBean) {
            (helper.itemView as? android.widget.TextView)?.text = item.districtCn
        }
    }

    class SearchAreaAdapter : BaseQuickAdapter<LocationSelectBean, BaseViewHolder>(
        R.layout.item_widget_area_select_search
    ) {
        /**
         * Shows searchCn, the same field filterAreas matches against.
         */
        public override fun convert(helper: BaseViewHolder, item: LocationSelectBean) {
            (helper.itemView as? android.widget.TextView)?.text = item.searchCn
        }
    }

    interface LocationPickListener {
        fun onLocationSelected(location: LocationBean)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInitViews() {
        super.onInitViews()
        findViewById<RecyclerView>(R.id.rvHot).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rvHot).adapter = hotAdapter
        findViewById<RecyclerView>(R.id.rvSearch).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvSearch).adapter = searchAdapter

        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }

        findViewById<CustomEditText>(R.id.etSearch).setOnTextChangeListener(
            object : CustomEditText.OnTextChangeListener {
                override fun onTextChanged(text: String) {
                    filterAreas(text)
                }
            })

        // Fires only on ACTION_DOWN, so each tap sends one event. Returning false leaves the touch
        // unconsumed, so the field still takes focus as normal.
        findViewById<CustomEditText>(R.id.etSearch).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                trackLocation(CipherFacade.decode(""))
            }
            false
        }

        hotAdapter.setOnItemClickListener { _, _, position ->
            val item = hotAdapter.data[position]
            // The hot-area pick passes type 2 to toLocationBean, and the search pick passes 3. It
            // is tracked with the district name after the popup is dismissed.
            saveLocation(item, 2)
            dismiss()
            trackLocation(CipherFacade.decode(""),  district = item.districtCn)
        }

        searchAdapter.setOnItemClickListener { _, _, position ->
            saveLocation(searchAdapter.data[position], 3)
            dismiss()
        }

        // Both lists are loaded before showSearchMode(false) sets the first visibility of the
        // groups and the header.
        loadHotAreas()
        loadAllAreas()
        showSearchMode(false)
    }

    override fun onShowPopup() {
        super.onShowPopup()
        trackLocation(CipherFacade.decode(""), CipherFacade.decode(""))
    }

    override fun onDismissPopup() {
        super.onDismissPopup()
        // An empty keyword switches back to the hot grid and empties the search results. Clearing
        // the field's text then makes the next showing start blank.
        filterAreas("")
        findViewById<CustomEditText>(R.id.etSearch).setText("")
    }

    fun setSelectedLocation(location: LocationBean) {
        this.selectedLocation = location
        // The header is refreshed here only while the popup is showing.
        if (isShow) {
            showSearchMode(false)
        }
    }

    private fun showSearchMode(isSearchMode: Boolean) {
        if (isSearchMode) {
            findViewById<Group>(R.id.gpHot).visibility = View.GONE
            findViewById<Group>(R.id.gpSearch).visibility = View.VISIBLE
        } else {
            findViewById<Group>(R.id.gpHot).visibility = View.VISIBLE
            findViewById<Group>(R.id.gpSearch).visibility = View.GONE
            // The header appears only when a location is known. Its text is a decoded prefix
            // followed by cityAndDistrict().
            findViewById<ConstraintLayout>(R.id.cl1).visibility =
                if (selectedLocation == null) View.GONE else View.VISIBLE
            selectedLocation?.let {
                findViewById<TextView>(R.id.tvCurrent).text =
                    CipherFacade.decode("") + it.cityAndDistrict()
            }
        }
    }

    private fun trackLocation(
        eventAction: String,
        city: String = CipherFacade.decode(""),
        district: String = ""
    ) {
        // The unlock fields fall back to "" when WidgetDetailAct.unlockInfo, its activity
        // reference or the referenced object is null. The city and district are then appended.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                eventAction,
                WidgetDetailAct.unlockInfo?.unlockWay ?: "",
                WidgetDetailAct.unlockInfo?.activity?.get()?.getActionText() ?: "",
                WidgetDetailAct.unlockInfo?.widgetCode ?: "",
                city,
                district
            ))
    }

    /**
     * 加载所有区域
     */
    private fun loadAllAreas() {
        val json = ResourceUtils.readAssets2String(CipherFacade.decode(""))
        val list = GsonUtils.fromJson<List<LocationSelectBean>>(
            json, object : TypeToken<List<LocationSelectBean>>() {}.type)
        allAreas.clear()
        allAreas.addAll(list)
    }

    /**
     * 过滤区域
     */
    private fun filterAreas(keyword: String) {
        // Typing "A" shows the search group with every area whose searchCn contains "A". Deleting
        // back to "" returns to the hot grid with an empty search list.
        if (keyword.isEmpty()) {
            // 显示热门区域
            showSearchMode(false)
            searchAdapter.setNewInstance(ArrayList())
        } else {
            // 显示搜索结果
            showSearchMode(true)
            // Plain substring match with case respected. No input trimming is done, so a lone
            // space matches only names that contain a space.
            val filteredAreas = allAreas.filter { it.searchCn.contains(keyword) }
            searchAdapter.setNewInstance(filteredAreas.toMutableList())
        }
    }

    /**
     * 加载热门区域
     */
    private fun loadHotAreas() {
        val json = ResourceUtils.readAssets2String(CipherFacade.decode(""))
        val list = GsonUtils.fromJson<List<LocationSelectBean>>(
            json, object : TypeToken<List<LocationSelectBean>>() {}.type)
        // setNewInstance takes a MutableList, so the parsed list is copied into one.
        hotAdapter.setNewInstance(list.toMutableList())
    }

    /**
     * 把选中的位置回调给监听者
     */
    private fun saveLocation(location: LocationSelectBean, type: Int) {
        // The type value travels into the LocationBean. The listener receives the bean before the
        // caller dismisses the popup.
        val locationBean = location.toLocationBean(type)
        listener.onLocationSelected(locationBean)
    }

    /**
     * The base popup inflates this layout, and onInitViews then looks up its views.
     */
    override fun getImplLayoutId() = R.layout.dialog_widget_area_select
}
