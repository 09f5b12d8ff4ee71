/*
 * Binds each VideoCommunityBean to a grid cell by loading its thumbUrl into imgCover with Glide.
 * Through ListProvider it gives out video ids by position and the attached RecyclerView, and
 * LoadMoreModule supplies the loadMoreModule that the activity drives.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.ListProvider
import com.chad.library.adapter.base.module.LoadMoreModule

class VideoCommunityListAdapter
    : BaseQuickAdapter<VideoCommunityBean, BaseViewHolder>(R.layout.item_video_community_list)
    , ListProvider
    , LoadMoreModule
{

    override fun convert(holder: BaseViewHolder, item: VideoCommunityBean) {
        Glide.with(context)
            .load(item.thumbUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
    }

    override fun getVideoIdAt(position : Int): String {
        // A position at or past the end, or a null videoId, gives an empty string instead of
        // throwing.
        return if (position < data.size) data[position].videoId ?: "" else ""
    }

    override fun getListRecyclerView(): RecyclerView {
        return recyclerView
    }
}
