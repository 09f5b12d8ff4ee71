/*
 * An XPopup attach-style popup showing the same category layout and Adapter in a 5-column grid.
 * The list is built in onCreate, so tabs, position and listener given through the chained methods
 * beforehand are used when it is built. Tapping a category reports its index to onSelectListener
 * and dismisses the popup, and the close image also dismisses it.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.CategorySelectListener

class HomeCategoryPop(var mContext: Context) : AttachPopupView(mContext) {

    private var tabs: ArrayList<CategoryBean> = arrayListOf()
    private var adapter: Adapter? = null
    var onSelectListener: CategorySelectListener? = null
    var position: Int = 0

    private fun setupList(){
        findViewById<RecyclerView>(R.id.listHomeCategoryPop).layoutManager = GridLayoutManager(context, 5)
        adapter = Adapter(tabs)
        adapter?.setSelectedPosition(position)
        findViewById<RecyclerView>(R.id.listHomeCategoryPop).adapter = adapter
        adapter?.addChildClickViewIds(com.gallarex.xdzmbz.R.id.tvHomeCategoryListItem)
        // The lambda's position is the tapped row's index and shadows the field. The stored
        // selection is not changed here.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onSelectListener?.onSelect(position)
            dismiss()
        }
        rootView.findViewById<ImageView>(R.id.imgHomeCategoryClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The list is mutated in place rather than replaced, so an adapter already built on it sees
     * the new items on its next rebind.
     */
    fun setTabs(data: ArrayList<CategoryBean>) {
        tabs.clear()
        tabs.addAll(data)
    }

    override fun onCreate() {
        super.onCreate()
        setupList()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_home_category_pop_list
    }

    /**
     * Before onCreate the adapter is null and only the field is kept, to be applied in setupList.
     * Afterwards every row is rebound to move the highlight.
     */
    fun withPosition(position: Int): HomeCategoryPop {
        this.position = position
        adapter?.setSelectedPosition(position)
        adapter?.notifyDataSetChanged()
        return this
    }

    fun withOnSelectListener(onSelectListener: CategorySelectListener): HomeCategoryPop {
        this.onSelectListener = onSelectListener
        return this
    }

}
