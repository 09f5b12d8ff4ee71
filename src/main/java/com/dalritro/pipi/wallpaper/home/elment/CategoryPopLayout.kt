/*
 * A RelativeLayout overlay that lists categories in a 4-column grid and hides itself (GONE) on a
 * category tap, a close-image tap or a tap on the layout itself. Inflation, adapter creation and
 * click wiring are deferred with post. Tabs, position and listener set just after construction are
 * therefore already in place when the adapter is built. A category tap reports the tapped index to
 * onSelectListener.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.CategorySelectListener

class CategoryPopLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * setTabs clears and refills this same instance, which the adapter also holds, so the adapter
     * sees the new contents on its next rebind.
     */
    private var tabs: ArrayList<CategoryBean> = arrayListOf()
    private var adapter: Adapter? = null
    var onSelectListener: CategorySelectListener? = null
    var position: Int = 0

    init {
        // Runs after the constructor returns, on the view's message queue, so the creator's setter
        // calls made right after construction happen first.
        post {
            inflateLayout()
            setupRecyclerView()
            setupOutsideClick()
        }
    }

    private fun inflateLayout(){
        LayoutInflater.from(context).inflate(R.layout.layout_home_category_pop_list, this)
    }

    private fun setupRecyclerView(){
        findViewById<RecyclerView>(R.id.listHomeCategoryPop).layoutManager = GridLayoutManager(context, 4)
        adapter = Adapter(tabs)
        // Applies a position stored by withPosition while the adapter was still null.
        adapter?.setSelectedPosition(position)
        findViewById<RecyclerView>(R.id.listHomeCategoryPop).adapter = adapter
        adapter?.addChildClickViewIds(com.gallarex.xdzmbz.R.id.tvHomeCategoryListItem)
        // The lambda's position shadows the field and is the tapped row's index. Neither the field
        // nor the highlight is updated here; the highlight only moves through withPosition.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onSelectListener?.onSelect(position)
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.imgHomeCategoryClose).setOnClickListener {
            visibility = View.GONE
        }
    }

    private fun setupOutsideClick(){
        // Only taps that reach this layout itself, rather than a child handling its own click,
        // hide the overlay.
        setOnClickListener { visibility = View.GONE }
    }


    fun setTabs(data: ArrayList<CategoryBean>) {
        tabs.clear()
        tabs.addAll(data)
    }

    /**
     * Before setup the adapter is null, so this only stores the field. After setup it restyles
     * every row.
     */
    fun withPosition(position: Int): CategoryPopLayout {
        this.position = position
        adapter?.setSelectedPosition(position)
        adapter?.notifyDataSetChanged()
        return this
    }

    fun withOnSelectListener(onSelectListener: CategorySelectListener): CategoryPopLayout {
        this.onSelectListener = onSelectListener
        return this
    }

}
