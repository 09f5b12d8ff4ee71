/*
 * Shows a horizontal list of wooden fish sound names, one per WoodenFishSound entry in declaration
 * order. A tap highlights the row, writes its name into the config being edited and notifies the
 * listener. setSelectedSound takes that config, highlights the entry whose name matches it and
 * keeps the config, so later taps update it in place. Highlight state lives in the adapter's
 * selectedPosition, and each change rebinds the old and new rows.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 自定义木鱼声音列表控件
 */
class WoodenFishSoundListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * Declared before the init block, so it already exists when init attaches it to the list.
     */
    private val soundAdapter: SoundItemAdapter = SoundItemAdapter()

    /**
     * 声音选中监听器
     */
    var listener: SoundSelectListener? = null

    /**
     * 当前编辑的木鱼声音配置
     */
    private var selectedSound: EditConfig.WoodenFishSound? = null

    /**
     * 声音选中监听器
     */
    interface SoundSelectListener {
        /**
         * 声音选中回调
         *
         * @param soundName 选中声音名称
         */
        fun onSoundSelected(soundName: String)
    }

    /**
     * 设置当前编辑的声音配置，并选中对应的声音
     *
     * @param sound 声音配置
     */
    fun setSelectedSound(sound: EditConfig.WoodenFishSound) {
        val values: Array<WoodenFishSound> =
            WoodenFishSound.values()
        var selectedPosition = -1

        // List positions equal enum indices, because init builds the list from values() in the
        // same order.
        for (i in values.indices) {
            if (values[i].soundName.equals(sound.soundName)) {
                selectedPosition = i
                break
            }
        }

        // Without an exact, case-sensitive name match the highlight stays as it was, yet the
        // config is still kept.
        if (selectedPosition >= 0) {
            soundAdapter.setSelectedPosition(selectedPosition)
        }

        selectedSound = sound
    }

    // 声音点击处理方法
    private fun onSoundItemClick(
        view: WoodenFishSoundListView,
        adapter: BaseQuickAdapter<*, *>,
        itemView: View,
        position: Int
    ) {
        view.soundAdapter.setSelectedPosition(position)
        val soundName = view.soundAdapter.data[position]
        // 更新当前编辑的声音配置
        if (view.selectedSound != null) {
            // Mutates the config object passed to setSelectedSound, so its holder sees the new
            // name even without a listener.
            view.selectedSound!!.soundName = soundName
        }
        // 通知监听器
        if (view.listener != null) {
            view.listener!!.onSoundSelected(soundName)
        }
    }

    /**
     * 声音列表适配器
     */
    inner class SoundItemAdapter() :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_widget_detail_woodenfish_sound
        ) {
        /**
         * Starts at 0, so the first sound is highlighted until a selection is set.
         */
        private var selectedPosition = 0

        /**
         * 绑定单个声音项
         *
         * @param holder 列表项的 ViewHolder
         */
        override fun convert(holder: BaseViewHolder, soundName: String) {
            val soundIcon = holder.getView<ImageView>(
                com.gallarex.xdzmbz.R.id.ivIcon
            )
            val soundName_tv = holder.getView<TextView>(
                com.gallarex.xdzmbz.R.id.tvName
            )

            // 根据是否选中改变文字颜色和图标颜色
            if (holder.bindingAdapterPosition == selectedPosition) {
                // 选中状态
                holder.itemView.isSelected = true
                soundIcon.setColorFilter(Color.WHITE)
                soundName_tv.setTextColor(Color.WHITE)
            } else {
                // 未选中状态
                holder.itemView.isSelected = false
                soundIcon.setColorFilter(Color.BLACK)
                soundName_tv.setTextColor(Color.BLACK)
            }
            soundName_tv.text = soundName
        }

        /**
         * 设置选中的 item 位置
         *
         * @param position 选中位置
         */
        fun setSelectedPosition(position: Int) {
            // Both the old and the new row are notified, so the old one turns black again; tapping
            // the same row notifies it twice.
            val oldPosition = selectedPosition
            selectedPosition = position
            // 刷新两个位置
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }
    }

    /**
     * Runs after the property initializers above, and inflates the layout into this view before
     * looking up recyclerView inside it.
     */
    init {
        // 加载布局
        LayoutInflater.from(context).inflate(
            R.layout.widget_detail_custom_woodenfish_sound_list,
            this
        )

        // 初始化列表
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val recyclerView = findViewById<RecyclerView>(
            R.id.recyclerView
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = soundAdapter

        // 添加数据
        val sounds: Array<WoodenFishSound> =
            WoodenFishSound.values()
        // Names are kept in WoodenFishSound.values() order, which setSelectedSound relies on to
        // map a name to a position.
        val soundName: MutableList<String> = ArrayList(sounds.size)
        for (sound in sounds) {
            soundName.add(sound.soundName)
        }
        val listData: MutableList<String> =
            ArrayList()
        listData.addAll(soundName)
        soundAdapter.玩畅玩玩畅畅玩想(listData)

        // 为每个声音项设置点击事件
        soundAdapter.畅转转转畅想想畅畅畅(
            { adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int ->
                onSoundItemClick(this, adapter, itemView, position)
            })
    }
}
