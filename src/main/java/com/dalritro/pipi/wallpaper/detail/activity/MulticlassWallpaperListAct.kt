/*
 * Lets the user choose wallpapers from one list, picked by the post type code the intent carries.
 * loadData sends that code in a JSON request and fills a three-column grid with the answer; the
 * set history goes through its own callback class. Tapping a card opens MultiWallpaperDetailAct,
 * tapping its check box adds or removes it from selected, and confirm posts the selection and
 * closes the screen.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Intent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.CipherFacade
import unnamed.ListLoadedEvent
import unnamed.RequestModel

/**
 * Picks wallpapers for the multi-wallpaper carousel from the user's favourites, downloads or set
 * history ([PostType]); the chosen ones go back to MulticlassWallpaperAct as a ListLoadedEvent.
 */
class MulticlassWallpaperListAct : BaseActivity() {

    enum class PostType(val code: Int) { COL(1), DOWNLOAD(2), HISTORY(3) }

    /**
     * Holds the raw code rather than the enum, because the code is what goes into the intent and
     * the request.
     */
    private var postType = PostType.COL.code
    val selected = ArrayList<WallPaperBean>()

    val adapter = object : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_multi_wallpaper_select_list) {
        override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
            Glide.with(context).load(item.wallpaperImg).into(holder.getView<ImageView>(R.id.imgCover))
            // The check state is rebuilt from selected on every bind, so a recycled holder never
            // keeps the previous item's tick; contains compares items through WallPaperBean's
            // equals.
            holder.getView<CheckBox>(R.id.imgCheckState).isChecked = selected.contains(item)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_multiclass_wallpaper_list

    override fun readIntent() {
        // With no extra, the screen opens on favourites (code 1).
        postType = intent.getIntExtra(postTypeExtraKey, PostType.COL.code)
    }

    override fun initViews() {
        val list = findViewById<RecyclerView>(R.id.rcvList)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        // Registering the check box routes its taps to the child-click listener, so they toggle
        // the selection instead of opening the detail screen.
        adapter.addChildClickViewIds(R.id.imgCheckState)
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { confirm() }
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, MultiWallpaperDetailAct::class.java)
            intent.putExtra(MultiWallpaperDetailAct.EXTRA_KEY, GsonUtils.toJson(adapter.data[position]))
            // The same extra key is passed on, so the detail screen knows which list the wallpaper
            // came from.
            intent.putExtra(postTypeExtraKey, postType)
            startActivity(intent)
        }
        adapter.setOnItemChildClickListener { _, _, position -> toggle(position) }
    }

    /** Selects or unselects the wallpaper at [position]; the carousel holds at most 10. */
    fun toggle(position: Int) {
        val item = adapter.data[position]
        if (selected.contains(item)) {
            selected.remove(item)
        } else if (MulticlassWallpaperAct.canAddWallpapers(selected.size + 1)) {
            selected.add(item)
        }
        // Rebinding also resets a check box that toggled itself on click when the limit refused
        // the add.
        adapter.notifyItemChanged(position)
    }

    private fun confirm() {
        if (selected.isNotEmpty()) {
            // A copy is posted, so the receiver's list does not change if selected changes later.
            EventBus.getDefault().post(ListLoadedEvent(ArrayList(selected)))
        }
        finish()
    }

    override fun loadData() {
        val params = JSONObject()
        params.put(CipherFacade.decode(""), postType)
        // The response can arrive after the screen is closed; the isDestroyed check keeps it from
        // filling a dead adapter.
        val onLoaded: (ArrayList<WallPaperBean>) -> Unit = { list -> if (!isDestroyed) adapter.setList(list) }
        if (postType == PostType.HISTORY.code) {
            RequestModel().requestJson(params, MulticlassWallpaperListActCallback2(onLoaded))
        } else {
            RequestModel().requestJson(params, MulticlassWallpaperListActCallback1(onLoaded))
        }
    }

    /**
     * postTypeKey(2) gives "download" and postTypeKey(3) gives "history".
     */
    companion object {
        const val postTypeExtraKey = "multiclass_post_type"

        /** Name of a post type code, reported as the source of events. */
        fun postTypeKey(code: Int): String = PostType.values().firstOrNull { it.code == code }?.name?.lowercase() ?: ""
    }
}
