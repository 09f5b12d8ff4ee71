/*
 * A three-column grid of one theme's wallpapers, filtered by wpType. The setters must run before
 * the view is built, because initViews reads type and themeBean only once. A tap stores the
 * position in selected, redraws so that only that cell shows its border, and passes the item to
 * callback. clearSelection lets the owner remove the highlight.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import unnamed.Callback2

/**
 * One tab of a theme's wallpapers (type 0: pictures, 1: videos); tapping one selects it and hands
 * it to the callback.
 */
class ThemeBgItemFragment : BaseFragment() {

    private var type = 0
    private var themeBean: ThemeBean? = null
    private var callback: Callback2<ThemeWallpaperBean>? = null
    /**
     * -1 means no cell is highlighted; otherwise it is a position in the filtered list, not in
     * themeBean.wps.
     */
    private var selected = -1

    private val adapter = object : BaseQuickAdapter<ThemeWallpaperBean, BaseViewHolder>(R.layout.item_theme_bg_pick) {
        override fun convert(holder: BaseViewHolder, item: ThemeWallpaperBean) {
            // With no cover URL, the wallpaper URL itself is loaded as the thumbnail.
            Glide.with(context).load(item.coverUrl ?: item.wpUrl).into(holder.getView<ImageView>(R.id.imgCover))
            holder.getView<ImageView>(R.id.imgSelBorder).visibility =
                if (holder.layoutPosition == selected) View.VISIBLE else View.INVISIBLE
            // Labels are 1-based, so the first cell reads 1.
            holder.getView<TextView>(R.id.tvLabel).text = (holder.layoutPosition + 1).toString()
        }
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setThemeBean(bean: ThemeBean?) {
        themeBean = bean
    }

    fun setCallback(callback: Callback2<ThemeWallpaperBean>) {
        this.callback = callback
    }

    fun clearSelection() {
        selected = -1
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int = R.layout.fragment_theme_bg_item

    override fun initViews() {
        val list = requireView().findViewById<RecyclerView>(R.id.rcvList)
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        list.adapter = adapter
        // A null bean or null wps gives an empty grid; calling setThemeBean afterwards does not
        // refill it.
        adapter.setList(themeBean?.wps?.filter { it.wpType == type } ?: emptyList())
        adapter.setOnItemClickListener { _, _, position ->
            selected = position
            // A full refresh hides the old border as well as showing the new one.
            adapter.notifyDataSetChanged()
            callback?.call(adapter.data[position])
        }
    }
}
