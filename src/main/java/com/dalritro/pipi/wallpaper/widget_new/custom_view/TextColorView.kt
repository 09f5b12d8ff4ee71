/*
 * Shows a horizontal row of colour swatches for text styling and passes the tapped swatch to a
 * listener. The constructor only schedules setup with post. When that runs, the layout is inflated
 * into this view, the RecyclerView gets its layout manager and ColorAdapter, the click handler is
 * bound, and the fixed colour list is submitted. The highlighted swatch is the adapter's
 * selectedPosition. Taps and selectTextColor change it, and each change is followed by a full
 * redraw. RecyclerView lookups go through a per-instance id-to-view cache.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 自定义View - 文字样式模块的颜色
 *
 * ├─ 在post中初始化：加载布局、绑定点击、提交颜色列表
 * ├─ 内置监听器OnColorSelectListener监听选中颜色
 * └─ 内置选中颜色【selectTextColor】
 * 缓存View避免重复查找ID
 */
class TextColorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
	ConstraintLayout(context, attrs) {

    /**
     * Filled lazily by getCachedView and holds child view references until clearViewCache empties
     * it.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    // 颜色列表
    private val colors = arrayListOf<ColorBean>().apply {
        // 无色
        add(ColorBean(Color.GRAY, true))
        // Only the first entry is built with a second argument; every later entry, including the
        // repeated colours, uses the one-argument form.
        add(ColorBean(Color.WHITE))
        add(ColorBean(Color.BLACK))
        add(ColorBean(Color.BLUE))
        add(ColorBean(Color.RED))
        add(ColorBean(Color.GREEN))
        add(ColorBean(Color.DKGRAY))
        add(ColorBean(Color.LTGRAY))
        add(ColorBean(Color.GRAY))
        add(ColorBean(Color.WHITE))
        add(ColorBean(Color.BLACK))
        add(ColorBean(Color.BLUE))
        add(ColorBean(Color.RED))
        add(ColorBean(Color.GREEN))
        add(ColorBean(Color.DKGRAY))
        add(ColorBean(Color.LTGRAY))
        add(ColorBean(Color.GRAY))
    }

    /**
     * 颜色适配器
     */
    private val adapter = ColorAdapter()

    /**
     * 监听器
     */
    private var listener: OnColorSelectListener? = null

    /**
     * Until the posted block runs, the RecyclerView is not inflated and the adapter has no data. A
     * selectTextColor call made earlier only sets selectedPosition, which convert reads once the
     * list is submitted.
     */
    init {
        // 推迟到post中初始化
        post {
            initRecyclerView()
            bindItemClick()
            submitColors()
        }
    }

    /**
     * Inflating with this as root adds the children to this ConstraintLayout, so getCachedView can
     * find R.id.recyclerView; the cast fails if that id is not found.
     */
    private fun initRecyclerView() {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_text_color, this)
        // 创建布局管理器
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 设置布局管理器
        (getCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        (getCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter
    }

    private fun bindItemClick() {
        // A tap sets the highlighted index, redraws every row, logs a tracking event, then passes
        // the ColorBean at that position to the listener if one is set.
        adapter.setOnItemClickListener { _, _, position ->
            // 选中点击的颜色
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            // The last two properties fall back to an empty string when unlockInfo, its activity
            // reference or the referenced activity is null.
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    WidgetDetailAct.unlockInfo?.activity?.get()?.resolveCode() ?: "",
                    WidgetDetailAct.unlockInfo?.widgetCode ?: "")
            )
            // 回调选中的颜色
            listener?.onColorSelected(adapter.data[position])
        }
    }


    /**
     * 获取控件高度
     */
    fun getLayoutHeight(): Int {
        // Fixed height from a dimension resource converted to whole pixels; the inflated layout is
        // not measured.
        return context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_102)
    }

    /**
     * 设置监听器
     */
    fun setListeners(listener: OnColorSelectListener) {
        // Only one listener is kept, so this replaces any earlier one.
        this.listener = listener
    }

    /** The config layout sets the listener as a property. */
    var listeners: OnColorSelectListener?
        @JvmName("listenersValue") get() = listener
        /**
         * Reads and writes the same field as setListeners. The JvmName annotations keep these
         * accessors from clashing on the JVM with setListeners.
         */
        @JvmName("listenersAssign") set(value) { listener = value }

    /**
     * 提交颜色列表
     */
    fun submitColors() {
        // setList replaces the adapter data with the fixed list, so calling this again resets the
        // rows to the same colours.
        adapter.setList(colors)
    }

    /**
     * 提交颜色
     */
    fun selectTextColor(textConfig: EditConfig.TextColor) {
        // 匹配并选中颜色
        val position = colors.indexOfFirst { it.color == textConfig.textColor.color }
        // Matching uses the colour value only and takes the first hit, so a listed colour always
        // maps to its earlier index; Color.BLUE gives 3, never 11. If nothing matches or the
        // config's colour is marked disable, -1 clears the highlight.
        if (position >= 0 && !textConfig.textColor.disable) {
            // 选中该颜色
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        } else {
            // 取消选中
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * 颜色适配器
     */
    inner class ColorAdapter :
        BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.widget_detail_customization_text_color_item) {

        // 初始未选中任何位置
        var selectedPosition: Int = -1000

        /**
         * The selection ring shows only when the row's layout position equals selectedPosition and
         * the item is not disabled; the initial -1000 and the -1 from selectTextColor match no
         * row. Disabled items get a fixed image instead of their colour.
         */
        override fun convert(holder: BaseViewHolder, item: ColorBean) {
            // 选中标记
            if (selectedPosition == holder.layoutPosition && !item.disable) {
                holder.itemView.findViewById<CircleImageView>(R.id.colorSelectAble).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<CircleImageView>(R.id.colorSelectAble).visibility =
                    View.GONE
            }
            if (item.disable) {
                // 设置禁用图片
                holder.itemView.findViewById<ImageView>(R.id.colorImageView)
                    .setBackgroundResource(R.mipmap.img_widget_config_disable)
            } else {
                // 设置背景色
                holder.itemView.findViewById<ImageView>(R.id.colorImageView)
                    .setBackgroundColor(item.color)
            }
        }

    }

    /**
     * 颜色选择监听器
     */
    interface OnColorSelectListener {
        /**
         * Receives the ColorBean at the tapped position, including a disabled one, since the click
         * handler does not check disable.
         */
        fun onColorSelected(colorBean: ColorBean)
    }
    /**
     * 按资源ID查找View，找到后缓存
     */
    fun getCachedView(id: Int): View? {
        // A cache hit skips the search. A null result is not cached, so a missing id is searched
        // again on every call, and any lookup before inflation returns null.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        // The next getCachedView call repeats findViewById, so replaced or re-inflated children
        // are not returned from old entries.
        viewCache.clear()
    }
}
