/*
 * Shows a horizontal picker of avatar choices and writes the chosen one into an
 * EditConfig.CustomAvatar. setData binds the avatar, fills the adapter and preselects the row that
 * matches the avatar's current bean. A click routes by item type: it disables the bean, opens an
 * image picker for one picture, or assigns a named resource. After each change the adapter moves
 * its highlight and the listener receives the same, now updated, avatar object.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.WidgetHelper2

/**
 * 自定义照片
 */
class CustomAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Stays null until setData runs, so clicks made before then change nothing and notify no one.
     */
    private var customAvatar: EditConfig.CustomAvatar? = null
    private val avatarAdapter = AvatarAdapter()
    /**
     * Width and height passed to the image picker; they stay 1x1 unless setSize is called before
     * the picture item is clicked.
     */
    private var avatarSize = Size(1, 1)

    var listener: OnAvatarChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_avatar, this)
        findViewById<RecyclerView>(R.id.rvAvatar).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvAvatar).adapter = avatarAdapter
        avatarAdapter.setOnItemClickListener { adapter, view, position ->
            val item = avatarAdapter.data[position]
            handleItemClick(adapter, view, position, item)
        }
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int, item: CustomAvatarBean) {
        when (item.itemType) {
            -1 -> {
                customAvatar?.customAvatarBean?.disable()
                avatarAdapter.setSelectedPosition(position)
                notifyAvatarChanged()
            }

            // The bean is updated and the row selected only inside the callback, and only when at
            // least one path comes back, so an empty result leaves the previous selection in
            // place.
            0 -> {
                WidgetHelper2.pickImages(
                    context, 1, avatarSize.width, avatarSize.height,
                    object : WidgetHelper2.ImagePickCallback {
                        override fun onImagesPicked(imagePaths: List<String>) {
                            if (imagePaths.isNotEmpty()) {
                                // Only the first path is used, matching the request for a single
                                // image.
                                customAvatar?.customAvatarBean?.picture(imagePaths[0])
                                avatarAdapter.setSelectedPosition(position)
                                notifyAvatarChanged()
                            }
                        }
                    })
            }

            1 -> {
                customAvatar?.customAvatarBean?.otherResource(item.resName)
                avatarAdapter.setSelectedPosition(position)
                notifyAvatarChanged()
            }
        }
    }

    /**
     * Matches rows to the avatar's current bean. Any two type 0 beans count as equal whatever
     * their paths, so a saved picture selects the picture row. Type 1 beans must also share
     * resName.
     */
    private fun isSameItem(a: CustomAvatarBean, b: CustomAvatarBean): Boolean {
        if (a.itemType == -1 && b.itemType == -1) return true
        if (a.itemType == 0 && b.itemType == 0) return true
        if (a.itemType == 1 && b.itemType == 1) {
            return a.resName == b.resName
        }
        return false
    }

    /**
     * Passes the mutated avatar object itself, not a copy of its bean.
     */
    private fun notifyAvatarChanged() {
        customAvatar?.let {
            listener?.onAvatarChanged(it)
        }
    }

    fun setSize(size: Size) {
        avatarSize = size
    }

    fun setData(avatar: EditConfig.CustomAvatar, list: ArrayList<CustomAvatarBean>) {
        this.customAvatar = avatar
        avatarAdapter.setNewData(list)
        // For example, with types [-1, 0, 1"a", 1"b"] and a bean of type 1 named "b", the index is
        // 3. A bean named "c" matches nothing, and the -1 from indexOfFirst is clamped to 0, which
        // selects the first row.
        val index = avatarAdapter.data.indexOfFirst {
            isSameItem(it, avatar.customAvatarBean)
        }.coerceAtLeast(0)
        avatarAdapter.setSelectedPosition(index)
        findViewById<TextView>(R.id.tvTitle).text = avatar.title
    }

    class AvatarAdapter: BaseMultiItemQuickAdapter<CustomAvatarBean, BaseViewHolder>() {
        init {
            addItemType(-1, R.layout.item_widget_config_for_desktop_audio_avatar_disable)
            addItemType(0, R.layout.item_widget_config_for_desktop_audio_avatar_picture)
            addItemType(1, R.layout.item_widget_config_for_desktop_audio_avatar)
        }

        private var selectedPosition = -1
        /**
         * Only type 1 rows are bound. Rows of types -1 and 0 keep their static layouts and never
         * show the selection marks.
         */
        override fun convert(holder: BaseViewHolder, item: CustomAvatarBean) {
            when (item.itemType) {
                1 -> {
                    val ivAvatar = holder.itemView.findViewById<ImageView>(R.id.ivAvatar)
                    // filePath takes priority over resName. Clearing the drawable keeps a recycled
                    // holder from showing the previous row's image.
                    if (item.filePath.isNotEmpty()) {
                        Glide.with(context).load(item.filePath).into(ivAvatar)
                    } else if (item.resName.isNotEmpty()) {
                        Glide.with(context).load(item.resId).into(ivAvatar)
                    } else {
                        ivAvatar.setImageDrawable(null)
                    }
                    // Compares against layoutPosition, so the highlight follows whichever row now
                    // sits at the stored index.
                    if (selectedPosition == holder.layoutPosition) {
                        holder.itemView.findViewById<View>(R.id.vSelected).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<View>(R.id.vSelected).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Rebinds only the old and the new rows. Passing -1 clears the highlight, and reselecting
         * the same row notifies it twice.
         */
        fun setSelectedPosition(position: Int) {
            val previousSelectedPosition = selectedPosition
            selectedPosition = position
            // 刷新之前选中的项（如果有）
            if (previousSelectedPosition >= 0) {
                notifyItemChanged(previousSelectedPosition)
            }
            // 刷新当前选中的项
            if (position >= 0) {
                notifyItemChanged(selectedPosition)
            }
        }
    }

    interface OnAvatarChangeListener {
        fun onAvatarChanged(avatar: EditConfig.CustomAvatar)
    }
}
