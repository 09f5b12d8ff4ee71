/*
 * Binds a vertical, paged list of community videos and treats the first fully visible row as the
 * current one. The overridden `size` returns that row's position rather than an item count, and
 * `clear()`, `refresh()` and `getCurrentBean()` all use it. `clear()` hides the current row's
 * cover and stamps its start time, and `refresh()` restores the neighbours' covers and reports an
 * event. `convert()` binds the base player state, then the thumbnail, player view and 0-to-3
 * related-source cards, then click handlers. Taps on the cover toggle the inherited player, and
 * taps on a card report an event and open that source through `VideoCommunityPresenter`.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.play_list.BasePlayListAdapter
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.EventTracker
import unnamed.PlayItem
import unnamed.CipherFacade

class VideoCommunityDetailListAdapter(mContext: Context) : BasePlayListAdapter<VideoCommunityBean>(R.layout.item_video_community_detail_list) {

    /**
     * Set by `clear()` to the bean that was current at that moment, after its `startTime` has been
     * stamped with the current wall-clock millis.
     */
    var selectedBean: VideoCommunityBean? = null
    /**
     * Renames the JVM getter so this Kotlin property does not clash with the inherited
     * `getSessions()` method it reads. Each access calls `getSessions()` again, so the map is read
     * fresh every time.
     */
    @get:JvmName("sessionsValue")
    private val sessions get() = getSessions()

    /**
     * Used for the cover thumbnail load and the video cache path. The related-source cards load
     * through the inherited `context` instead.
     */
    var mContext: Context = mContext

    /**
     * Looks up the playback session keyed by the current position and does nothing if none is
     * stored there. For example, with the row at position 3 fully visible and session 3 present,
     * the cover of that row's holder is hidden, and that row's bean gets `startTime` set and
     * becomes `selectedBean`.
     */
    override fun clear() {
        val adapterPosition = size
        if (sessions.containsKey(adapterPosition)) {
            val sessionUd = sessions[adapterPosition]
            if (sessionUd != null) {
                sessionUd.holder.itemView.findViewById<ImageView>(R.id.imgCover)?.visibility = View.GONE
                val currentBean = getCurrentBean()
                currentBean?.let {
                    val nowMills = System.currentTimeMillis()
                    it.startTime = nowMills
                    selectedBean = it
                    Tag.log(CipherFacade.decode("") + it.videoId + CipherFacade.decode("") +
                        TimeUtils.millis2String(nowMills))
                }
            }
        }
    }

    /**
     * This is not the item count. It is the position of the first completely visible row, which
     * `LinearLayoutManager` reports as `RecyclerView.NO_POSITION` (-1) when no row is fully
     * visible. With any other layout manager it is always 0.
     */
    override val size: Int
        get() {
            return if (recyclerView.layoutManager is LinearLayoutManager) {
                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            } else {
                0
            }
        }

    /**
     * Shows the covers again on both neighbours of the current row, so rows scrolled away from
     * show their thumbnail. For example, at position 5 sessions 4 and 6 are checked. At position 0
     * the lookup of -1 simply finds nothing.
     */
    override fun refresh() {
        val position = size
        if (sessions.containsKey(position - 1)) {
            val sessionUd2 = sessions[position - 1]
            sessionUd2?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
        }
        if (sessions.containsKey(position + 1)) {
            val sessionUd3 = sessions[position + 1]
            sessionUd3?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
        }
        val item = getCurrentBean()
        // The event carries the current video's id plus the joined labels and config ids of its
        // related sources. It is skipped when the position falls outside `data`.
        if (item != null) {
            val properties = EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                item.videoId ?: "",
                joinSourceTypes(item),
                joinConfigIds(item)
            )
            EventTracker.trackEvent(CipherFacade.decode(""), properties)
        }
    }

    /**
     * Pairs the holder with the video URL (empty when absent) and the cache directory the helper
     * derives from the context and bean.
     */
    override fun createPlayItem(
        holder: BaseViewHolder,
        item: VideoCommunityBean
    ): PlayItem {
        val cacheDir =
            WallPaperModuleHelper.getVideoCachePath(
                mContext, item
            )
        return PlayItem(
            holder,
            item.videoUrl ?: "",
            cacheDir
        )
    }

    override fun convert(
        holder: BaseViewHolder,
        item: VideoCommunityBean
    ) {
        // The base binding runs first, then this class's cover, card and listener bindings on the
        // same holder.
        super.convert(holder, item)
        bindExtraInfo(holder, item)
        bindCoverAndPlayer(holder, item)
        bindClickListeners(holder, item)
    }

    /**
     * 绑定非播放组件信息
     */
    fun bindExtraInfo(
        holder: BaseViewHolder,
        item: VideoCommunityBean
    ) {

    }

    fun bindCoverAndPlayer(holder: BaseViewHolder, item: VideoCommunityBean) {
        // Setting a plain colour before the Glide load means a recycled row shows that colour
        // instead of an older image until the new thumbnail arrives.
        holder.itemView.findViewById<ImageView>(R.id.imgCover).setImageResource(R.color.color_888888)
        Glide.with(mContext).load(item.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
        // Zoom mode fills the view and crops the video instead of letterboxing it. The built-in
        // controller is turned off, so play and pause are driven only by the `vCover` click
        // handler.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false

        bindVideoItems(holder, item)
    }

    /**
     * Holders are recycled, so all three card layouts are hidden first and exactly one is shown
     * again from the related-source count. The count maps as 0 → none, 1 → style 1, 2 → style 2,
     * and 3 or more → style 3. Style 3 fills only the first three entries and sets no titles.
     */
    private fun bindVideoItems(holder: BaseViewHolder, item: VideoCommunityBean) {
        holder.itemView.findViewById<View>(R.id.includeStyle1).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.includeStyle2).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.includeStyle3).visibility = View.GONE
        val thumbSize = item.sourceVideoConfigList?.size ?: 0
        when (thumbSize) {
            // 没有关联内容时不展示任何样式
            0 -> {}
            1 -> {
                holder.itemView.findViewById<View>(R.id.includeStyle1).visibility = View.VISIBLE
                // Reaching this branch means the count was at least 1, so the list is non-null
                // here.
                val videoConfigBean = item.sourceVideoConfigList!![0]
                Glide.with(context).load(videoConfigBean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle11))
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = videoConfigBean.title
                holder.itemView.findViewById<TextView>(R.id.tvSetNum).text = videoConfigBean.setNumStr ?: ""
                val iconRes = getTagIconRes(videoConfigBean.sourceType)
                // When the type has no icon (-1), the tag view's background is left as it was.
                if (iconRes != -1) holder.itemView.findViewById<TextView>(R.id.tv11).setBackgroundResource(iconRes)
            }
            2 -> {
                holder.itemView.findViewById<View>(R.id.includeStyle2).visibility = View.VISIBLE
                val videoConfigBean21 = item.sourceVideoConfigList!![0]
                Glide.with(context).load(videoConfigBean21.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle21))
                holder.itemView.findViewById<TextView>(R.id.tvTitleStyle21).text = videoConfigBean21.title
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle21).text = videoConfigBean21.setNumStr ?: ""
                val iconRes = getTagIconRes(videoConfigBean21.sourceType)
                if (iconRes != -1) holder.itemView.findViewById<TextView>(R.id.tv21).setBackgroundResource(iconRes)
                val videoConfigBean22 = item.sourceVideoConfigList!![1]
                Glide.with(context).load(videoConfigBean22.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle22))
                holder.itemView.findViewById<TextView>(R.id.tvTitleStyle22).text = videoConfigBean22.title
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle22).text = videoConfigBean22.setNumStr ?: ""
                val iconRes2 = getTagIconRes(videoConfigBean22.sourceType)
                if (iconRes2 != -1) holder.itemView.findViewById<TextView>(R.id.tv22).setBackgroundResource(iconRes2)
            }
            else -> {
                holder.itemView.findViewById<View>(R.id.includeStyle3).visibility = View.VISIBLE
                val videoConfigBean31 = item.sourceVideoConfigList!![0]
                Glide.with(context).load(videoConfigBean31.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle31))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle31).text = videoConfigBean31.setNumStr ?: ""
                val iconRes = getTagIconRes(videoConfigBean31.sourceType)
                if (iconRes != -1) holder.itemView.findViewById<TextView>(R.id.tv31).setBackgroundResource(iconRes)
                val videoConfigBean32 = item.sourceVideoConfigList!![1]
                Glide.with(context).load(videoConfigBean32.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle32))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle32).text = videoConfigBean32.setNumStr ?: ""
                val iconRes2 = getTagIconRes(videoConfigBean32.sourceType)
                if (iconRes2 != -1) holder.itemView.findViewById<TextView>(R.id.tv32).setBackgroundResource(iconRes2)
                val videoConfigBean33 = item.sourceVideoConfigList!![2]
                Glide.with(context).load(videoConfigBean33.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle33))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle33).text = videoConfigBean33.setNumStr ?: ""
                val iconRes3 = getTagIconRes(videoConfigBean33.sourceType)
                if (iconRes3 != -1) holder.itemView.findViewById<TextView>(R.id.tv33).setBackgroundResource(iconRes3)
            }
        }
    }

    /**
     * Compares `type` against each decoded key in order and returns the first matching tag icon.
     * When nothing matches it returns -1, which every caller treats as "set no background".
     */
    fun getTagIconRes(type: String): Int {
        return when (type) {
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_dynamic
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_static
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_3d
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_magic
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_grivaty
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_pet
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_tra
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_theme
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_widget
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_charge
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_decorate
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_text_lock
            CipherFacade.decode("") -> R.mipmap.icon_video_community_tag_mul
            else -> -1
        }
    }

    /**
     * The cover tap reports on `getCurrentBean()`, the fully visible row, rather than the bound
     * `item`. The card taps pass the bound `item` and the card's index to `openVideoAt`.
     */
    fun bindClickListeners(
        holder: BaseViewHolder,
        item: VideoCommunityBean
    ) {
        // 点击封面切换播放与暂停
        holder.itemView.findViewById<View>(R.id.vCover).setOnClickListener {
            val currentBean = getCurrentBean()
            if (currentBean != null) {
                val properties = EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    currentBean.videoId ?: "",
                    joinSourceTypes(currentBean),
                    joinConfigIds(currentBean)
                )
                EventTracker.trackEvent(CipherFacade.decode(""), properties)
            }
            // `exoPlayer`, `pause2()` and `play2()` come from the base class. The tap pauses while
            // playing and resumes otherwise.
            if (exoPlayer.isPlaying) {
                pause2()
            } else {
                play2()
            }
        }

        // Each card area forwards its index in `sourceVideoConfigList`. Style 1 uses 0, style 2
        // uses 0 and 1, and style 3 uses 0, 1 and 2.
        holder.itemView.findViewById<View>(R.id.includeStyle1).setOnClickListener {
            openVideoAt(item, 0)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle2).findViewById<ConstraintLayout>(R.id.clStyle21).setOnClickListener {
            openVideoAt(item, 0)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle2).findViewById<ConstraintLayout>(R.id.clStyle22).setOnClickListener {
            openVideoAt(item, 1)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle31).setOnClickListener {
            openVideoAt(item, 0)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle32).setOnClickListener {
            openVideoAt(item, 1)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle33).setOnClickListener {
            openVideoAt(item, 2)
        }
    }

    fun getCurrentBean(): VideoCommunityBean? {
        val adapterPosition = size
        // The range check rejects the -1 reported when no row is fully visible and any position
        // past the loaded data. For example, `size` 5 with 3 items gives null.
        return if (adapterPosition in 0 until data.size) {
            data[adapterPosition]
        } else {
            null
        }
    }

    /**
     * Joins the label of each source type, putting a decoded separator between entries but not
     * after the last. Three sources give label0 + separator + label1 + separator + label2. A null
     * or empty list gives "". A type with no label adds an empty piece, but its separator is still
     * kept.
     */
    fun joinSourceTypes(bean: VideoCommunityBean): String {
        val list = bean.sourceVideoConfigList ?: return ""
        var result = ""
        val size = list.size
        for (i in 0 until size) {
            result += if (i == list.size - 1) {
                mapSourceTypeToLabel(list[i].sourceType)
            } else {
                mapSourceTypeToLabel(list[i].sourceType) + CipherFacade.decode("")
            }
        }
        return result
    }

    /**
     * Builds the same shape as `joinSourceTypes`, using each entry's `configId` as text, so the
     * two strings line up entry by entry.
     */
    fun joinConfigIds(bean: VideoCommunityBean): String {
        val list = bean.sourceVideoConfigList ?: return ""
        var result = ""
        val size = list.size
        for (i in 0 until size) {
            result += if (i == list.size - 1) {
                list[i].configId.toString()
            } else {
                list[i].configId.toString() + CipherFacade.decode("")
            }
        }
        return result
    }

    /**
     * Uses the same matching order as `getTagIconRes`, but returns a decoded label for reporting
     * instead of an icon. An unmatched type returns "".
     */
    fun mapSourceTypeToLabel(type: String): String {
        return when (type) {
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            else -> ""
        }
    }

    private fun openVideoAt(item: VideoCommunityBean, index: Int) {
        // Returns without reporting or navigating when there is no source list or `index` is past
        // its end, such as index 2 on a two-entry list.
        val source = item.sourceVideoConfigList ?: return
        if (index >= source.size) return
        val config = source[index]

        // Reports the bound item's video id together with the tapped source's label and `id`
        // before navigating.
        val properties = EventTracker.buildProperties(
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            item.videoId ?: "",
            mapSourceTypeToLabel(config.sourceType),
            config.id
        )
        EventTracker.trackEvent(CipherFacade.decode(""), properties)

        // Opens the tapped source through the presenter using the adapter's inherited `context`.
        VideoCommunityPresenter.jumpToSource(context, config)
    }
}
