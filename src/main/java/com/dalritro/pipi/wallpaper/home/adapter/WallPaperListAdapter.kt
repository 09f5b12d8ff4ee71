/*
 * Binds a mixed list of WallPaperBean rows into a RecyclerView. The init block maps each itemType
 * to a layout, and convert sends each row to a bind method by the same itemType.
 * onAttachedToRecyclerView widens some of those types to a whole grid row. Ad rows are filled from
 * the header or footer AdTag set through setHeaderAdTag or setFooterAdTag; while the matching tag
 * is null, bindAd leaves that row's container untouched. adapterMode and showLike only change
 * which badges a wallpaper card shows.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdShower
import unnamed.SlotState

/**
 * The wallpaper grid used by the home tabs, search, Mine lists, topics and guest mode.
 * Item types (WallPaperBean.type): 0 static, 1 dynamic, 2 charging, 7 highlighted — a wallpaper
 * card; 5 keywords row; 6 topic card; 8 QR-code wallpaper; 11 touch wallpaper; 9 and 10 the two
 * list ad slots (header and footer ad tags); 12 a plain ad slot.
 */
class WallPaperListAdapter(
    private val activity: Activity,
    list: ArrayList<WallPaperBean>,
    private val showLike: Boolean = false,
    private val listType: Int = 0,
    private val showBottomLine: Boolean = false
) : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(list), LoadMoreModule {

    /** What a tap on a card is for: opening the detail, or choosing a picture for a text lock / decoration. */
    enum class AdapterMode { NORMAL, TEXT_LOCK, DECORATE }

    /**
     * Read on every bind of a wallpaper card, so a change reaches only rows bound afterwards; rows
     * already on screen keep their badge until they are rebound.
     */
    var adapterMode: AdapterMode = AdapterMode.NORMAL

    /**
     * Serves both type 9 and type 12 rows; while it is null those rows get no ad.
     */
    private var headerAdTag: AdTag? = null
    /**
     * Serves type 10 rows only.
     */
    private var footerAdTag: AdTag? = null
    private var fragment: Fragment? = null

    /**
     * Types 0, 1, 2 and 7 share one card layout; convert has a branch for each type registered
     * here.
     */
    init {
        for (t in intArrayOf(0, 1, 2, 7)) addItemType(t, R.layout.item_home_tab_list)
        addItemType(5, R.layout.item_home_tab_list_keywords)
        addItemType(6, R.layout.item_home_list_wallpaper_subject)
        addItemType(8, R.layout.item_home_tab_list_qr_code)
        addItemType(9, R.layout.item_home_tab_list_banner_ad)
        addItemType(10, R.layout.item_home_tab_list_type1)
        addItemType(11, R.layout.item_home_tab_list_touch_wallpaper)
        addItemType(12, R.layout.item_home_tab_list_type2)
    }

    fun setHeaderAdTag(tag: AdTag) {
        headerAdTag = tag
    }

    fun setFooterAdTag(tag: AdTag) {
        footerAdTag = tag
    }

    fun bindFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /** Ad rows, keywords and topic cards take the full width of a grid. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // The previous lookup is kept so ordinary cards keep its span size (one cell by
            // default) instead of being forced to full width.
            val old = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions past the data are footer or load-more rows and take the whole row:
                    // with 1 header and 20 items, position 21 and beyond return spanCount.
                    if (position >= headerLayoutCount + data.size) return manager.spanCount
                    val index = position - headerLayoutCount
                    // A negative index is a header view, which also takes the whole row.
                    if (index < 0) return manager.spanCount
                    return if (isFullRow(data[index].itemType)) manager.spanCount else old.getSpanSize(position)
                }
            }
        }
    }

    /**
     * Types 8 and 11 are not listed, so QR-code and touch cards stay one cell wide like wallpaper
     * cards.
     */
    private fun isFullRow(type: Int) = type == 5 || type == 6 || type == 9 || type == 10 || type == 12

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        when (item.itemType) {
            0, 1, 2, 7 -> bindWallpaper(holder, item)
            5 -> bindKeywords(holder, item)
            6 -> bindTopic(holder, item)
            8, 11 -> bindSimpleCard(holder, item)
            // The same headerAdTag feeds type 9 and type 12 rows, each into its own container id.
            9 -> bindAd(holder.itemView.findViewById(R.id.bannerLayout), headerAdTag)
            10 -> bindAd(holder.itemView.findViewById(R.id.flHomeListItemAd), footerAdTag)
            12 -> bindAd(holder.itemView.findViewById(R.id.flAd), headerAdTag)
        }
    }

    /**
     * With a missing view or an empty url nothing is loaded, and the view keeps whatever Glide
     * last put into it.
     */
    private fun loadImage(view: ImageView?, url: String) {
        if (view == null || url.isEmpty()) return
        Glide.with(view).load(url).into(view)
    }

    private fun bindWallpaper(holder: BaseViewHolder, item: WallPaperBean) {
        val itemView = holder.itemView
        loadImage(itemView.findViewById(R.id.imgHomeTabListItem), item.getCoverUrl())
        itemView.findViewById<TextView>(R.id.tvWallpaperName)?.text = item.wallpaperName
        itemView.findViewById<TextView>(R.id.tvLikeCount)?.text = item.likeNumStr
        itemView.findViewById<View>(R.id.clLikeRoot)?.visibility = if (showLike) View.VISIBLE else View.GONE
        // Only dynamic wallpapers (type 1) show the type badge.
        itemView.findViewById<View>(R.id.imgWallpaperType)?.visibility = if (item.type == 1) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.imgTextLock)?.visibility =
            if (adapterMode == AdapterMode.TEXT_LOCK) View.VISIBLE else View.GONE
    }

    private fun bindKeywords(holder: BaseViewHolder, item: WallPaperBean) {
        val list = holder.itemView.findViewById<RecyclerView>(R.id.homeKeywordsRecyclerView) ?: return
        // The inner layout manager and adapter are created once per holder; later binds of a
        // recycled holder reuse them and only replace the keyword list.
        if (list.layoutManager == null) list.layoutManager = GridLayoutManager(context, 2)
        val keywords = list.adapter as? HomeKeywordsAdapter ?: HomeKeywordsAdapter().also { list.adapter = it }
        keywords.setList(item.wds)
    }

    private fun bindTopic(holder: BaseViewHolder, item: WallPaperBean) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tvNameSubject)?.text = item.tagName
        itemView.findViewById<TextView>(R.id.tvDesSubject)?.text = item.tagDes
        loadImage(itemView.findViewById(R.id.imgCoverSubject), item.getCoverUrl())
        // A null imgUrls becomes an empty list, so both small pictures get "" and loadImage skips
        // them; with one url only img1 loads.
        val urls = item.imgUrls ?: ArrayList()
        loadImage(itemView.findViewById(R.id.img1), urls.getOrNull(0) ?: "")
        loadImage(itemView.findViewById(R.id.img2), urls.getOrNull(1) ?: "")
    }

    private fun bindSimpleCard(holder: BaseViewHolder, item: WallPaperBean) {
        loadImage(holder.itemView.findViewById(R.id.imgHomeTabListItem), item.getCoverUrl())
        holder.itemView.findViewById<TextView>(R.id.tvWallpaperName)?.text = item.wallpaperName
    }

    private fun bindAd(container: ViewGroup?, tag: AdTag?) {
        if (container == null || tag == null) return
        // Cleared first so a rebound holder does not stack a second ad view on top of the previous
        // one.
        container.removeAllViews()
        AdShower.AdShowerBuilder(tag)
            .autoShow()
            .setContainer(SlotState().apply { setContainer(container) })
            .build()
            .show(activity)
    }
}
