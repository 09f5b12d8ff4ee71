/*
 * Holds one detail page's views, each looked up by id once when the holder is built. Every id must
 * exist in the inflated layout, because assigning a missing view to a non-null property throws. It
 * also carries per-page playback state that callers read and set.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.gallarex.xdzmbz.R

class DetailViewHolder(itemView: View) : BaseViewHolder(itemView) {
    
    val surfaceView: StyledPlayerView = itemView.findViewById(R.id.surfaceView)
    val setWallpaperButton: View = itemView.findViewById(R.id.tvSetWallpaper)
    val downloadButton: View = itemView.findViewById(R.id.ivDownload)
    val likeButton: View = itemView.findViewById(R.id.ivLike)
    val collectButton: View = itemView.findViewById(R.id.ivCollect)
    val likeCountText: TextView = itemView.findViewById(R.id.tv_like_count)
    val collectText: TextView = itemView.findViewById(R.id.tvCollect)
    val authorText: TextView = itemView.findViewById(R.id.tv_author)
    val descText: TextView = itemView.findViewById(R.id.tvDesc)
    val detailImage: ImageView = itemView.findViewById(R.id.ivDetail)
    
    /**
     * Null until some caller attaches a player.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Starts true, and nothing in this class changes it.
     */
    var ready = true
}
