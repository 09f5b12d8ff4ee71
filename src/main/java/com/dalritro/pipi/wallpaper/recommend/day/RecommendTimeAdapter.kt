/*
 * Shows each day as a multi-type row. Type 0 is a past day, with day, year.month and description;
 * type 1 is today, with day, month and description. The activity marks the first group of page 1
 * as type 1. Each row hosts a nested, non-scrolling list of that day's wallpapers using
 * RecommendDetailedAdapter. Tapping a wallpaper tracks an event, opens the detail screen with the
 * group's whole list and the tapped position, and reports stats for that wallpaper. Implementing
 * LoadMoreModule gives the activity the loadMoreModule it uses for paging.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendDetailsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.item_day_recommend_day_list.view.*
import kotlinx.android.synthetic.main.item_day_recommend_day_list_cur.view.ddCur
import kotlinx.android.synthetic.main.item_day_recommend_day_list_cur.view.mmCur
import kotlinx.android.synthetic.main.item_day_recommend_day_list_cur.view.tvDesCur
import unnamed.CipherFacade
import unnamed.EventTracker
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.PagedWallpapers

class RecommendTimeAdapter :
    BaseMultiItemQuickAdapter<DayRecommendDetailsBean, BaseViewHolder>(),
    LoadMoreModule {
    /**
     * The value of item.type picks the layout; only types 0 and 1 have layouts.
     */
    init {
        addItemType(0, R.layout.item_day_recommend_day_list)
        addItemType(1, R.layout.item_day_recommend_day_list_cur)
    }

    override fun convert(holder: BaseViewHolder, item: DayRecommendDetailsBean) {
        // Any other type binds nothing.
        when (item.type) {
            0 -> {//不是当天的分类
                bindDayItem(holder, item);
            }
            1 ->// 当天的分类
                bindTodayItem(holder, item);
            else -> {
            }
        }
    }

    private fun bindDayItem(
        holder: BaseViewHolder,
        item: DayRecommendDetailsBean
    ) {
        holder.itemView.tvDD.text = item.ddStr
        // Year and month are joined with a dot.
        holder.itemView.tvYYMM.text = item.yyyyStr + "." + item.mmStr
        holder.itemView.tvDes.text = item.tagDes
        execList(holder.itemView.recommended_detailed_list, item)
    }

    private fun bindTodayItem(
        holder: BaseViewHolder,
        item: DayRecommendDetailsBean
    ) {
        holder.itemView.ddCur.text = item.ddStr
        holder.itemView.mmCur.text = item.mmStr
        holder.itemView.tvDesCur.text = item.tagDes
        execList(holder.itemView.recommended_detailed_list, item)
    }

    /**
     * A new layout manager and adapter are created on every bind. The nested list is therefore
     * rebuilt from item.wallpaperList each time a row is reused.
     */
    private fun execList(
        recommended_detailed_list: RecyclerView,
        item: DayRecommendDetailsBean
    ) {
        // the inner list does not scroll by itself; the outer list scrolls it
        val layoutManager = object : LinearLayoutManager(this.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recommended_detailed_list.layoutManager = layoutManager
        val adapter = RecommendDetailedAdapter()
        recommended_detailed_list.adapter = adapter
        adapter.setList(item.wallpaperList)
        // adapter1 is the inner adapter, so the data and position refer to this day's wallpapers
        // only.
        adapter.setOnItemClickListener { adapter1, view, position ->
            EventTracker.track(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            // The group's list is handed to the detail screen, where the tapped position indexes
            // into it.
            val wallpaperBeans = adapter1.data as ArrayList<WallPaperBean>
            DetailPresenter.launch(
                context, PagedWallpapers(wallpaperBeans, position),
                pageTag = PageTag.DAY_RECOMMEND)
            // Reports stats using the id of the tapped wallpaper.
            WallPaperModuleHelper
                .reportSetStats(
                    4,
                    wallpaperBeans[position].id
                )
        }
    }
}
