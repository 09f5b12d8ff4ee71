/*
 * Builds the hot subject list, where each row is either a titled tag group with its own horizontal
 * wallpaper strip or an ad slot. convert dispatches on the item type. Tag rows bind a nested
 * HotItemListAdapter, and its clicks log an event and then either launch the detail view over the
 * row's wallpapers or open the full tag list. Ad rows clear their container and show an ad into it
 * using the activity given at construction.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.EventTracker
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.PagedWallpapers
import unnamed.SlotState

/**
 * The activity is kept because it is what the ad shower's show call receives.
 */
class HotSubjectAdapter(var activity: Activity) :
    BaseMultiItemQuickAdapter<TagGroupBean, BaseViewHolder>(),
    LoadMoreModule {

    init {
        addItemType(0, R.layout.item_hot_tag_list)
        addItemType(1, R.layout.item_hot_tag_list_for_ad)
    }

    private fun bindAdItem(holder: BaseViewHolder, item: TagGroupBean) {

        // The container is emptied first so that an ad left in a recycled row is not stacked under
        // the new one.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        AdShower.AdShowerBuilder(AdTag.AD_33017)
            .autoShow()
            .setContainer(SlotState().apply {
                setContainer(holder.itemView.findViewById(R.id.flAd))
            })
            .build()
            .show(activity)
    }

    override fun convert(holder: BaseViewHolder, item: TagGroupBean) {
        when (item.itemType) {
            0 -> bindTagGroup(holder, item)
            1 -> bindAdItem(holder, item)
        }
    }

    /**
     * Backgrounds cycle every three rows by adapter position. For example, position 4 gives 4 % 3
     * = 1, which selects the _1 drawable.
     */
    private fun setItemBackground(view: View, position: Int) {
        view.setBackgroundResource(
            when (position % 3) {
                0 -> R.drawable.bg_item_hot_subject_list
                1 -> R.drawable.bg_item_hot_subject_list_1
                2 -> R.drawable.bg_item_hot_subject_list_2
                else -> R.drawable.bg_item_hot_subject_list_2
            }
        )
    }

    /**
     * Does nothing for null. Otherwise it passes the group's id and name as extras to the tag
     * wallpaper list screen.
     */
    private fun openTagList(item: TagGroupBean?) {
        if (item != null) {
            val intent = Intent(context, WallPaperListByTagActivity::class.java)
            intent.putExtra(CipherFacade.keyedTransform(""), item.id)
            intent.putExtra(CipherFacade.keyedTransform(""), item.name)
            context.startActivity(intent)
        }
    }

    private fun buildPagedWallpapers(
        rawList: List<WallPaperBean>,
        position: Int
    ): PagedWallpapers {
        // position indexes the unfiltered list, so it must be valid there, while the target's id
        // is looked up among type 0 entries only. For [A type 0, B type 4, C type 0] and position
        // 2, the list is [A, C] and innerIndex is 1. If no id matches, the index stays 0, and with
        // duplicate ids the last match wins.
        val target = rawList[position]
        val list = rawList
            .filter { it.type == 0 }
        var innerIndex = 0
        repeat(list.size){
            if (list[it].id == target.id){
                innerIndex = it
            }
        }
        return PagedWallpapers(list, innerIndex)
    }

    private fun bindTagGroup(holder: BaseViewHolder, item: TagGroupBean) {
        val list: List<WallPaperBean> = item.list

        setItemBackground(holder.itemView.rootView, holder.layoutPosition)

        holder.itemView.findViewById<TextView>(R.id.tvTagTitle).text = item.name

        // A fresh layout manager and child adapter are attached on every bind, so a recycled row
        // carries no state from its previous group.
        holder.itemView.findViewById<RecyclerView>(R.id.rcvTagList).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val adapter = HotItemListAdapter()
        holder.itemView.findViewById<RecyclerView>(R.id.rcvTagList).adapter = adapter

        adapter.setList(list)
        adapter.setOnItemClickListener { adt, view, position ->
            val wallPaper = (adt.data as MutableList<WallPaperBean>)[position]
            // Type 0 cards open the detail pager over this row's wallpapers, starting at the
            // tapped one. Type 4 cards open the whole tag group, and other types are ignored.
            if (wallPaper.itemType == 0){
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("")
                    )
                )
                val vn = buildPagedWallpapers((adt.data as MutableList<WallPaperBean>), position)
                DetailPresenter.launch(
                    context,
                    vn,
                    pageTag = PageTag.SUBJECT
                )
            } else
                if (wallPaper.itemType == 4){
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        item.name.toString()
                    )
                )
                openTagList(item)
            }
        }


        holder.itemView.findViewById<TextView>(R.id.tvMore).setOnClickListener {
            openTagList(item)
        }
    }

}
