/*
 * Shows a horizontal row of theme swatches and maps a tapped position to a WidgetTheme for a
 * listener. As in the colour view, post defers inflating the layout, wiring the RecyclerView and
 * adapter, binding clicks and submitting the swatches. The swatches are two colour strings from
 * CipherFacade.decode, which the adapter parses into background colours. No selection state is
 * kept, so each tap only reports a theme.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import unnamed.CipherFacade

/**
 * 自定义View - 主题风格选择
 *
 * ├─ 在post中初始化：加载布局、绑定点击、提交主题颜色列表
 * └─ 内置监听器OnThemeSelectListener监听选中主题
 * 缓存View避免重复查找ID
 */
class ThemeStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    private var viewCache: MutableMap<Int, View> = mutableMapOf()


    /**
     * 主题风格适配器
     */
    private val adapter = ThemeStyleAdapter()

    /**
     * 监听器
     */
    private var listener: OnThemeSelectListener? = null

    /**
     * Before the posted block runs, the RecyclerView does not exist and the adapter holds no
     * items.
     */
    init {
        // 推迟到post中初始化
        post {
            initRecyclerView()
            bindItemClick()
            submitThemeColors()
        }
    }

    private fun initRecyclerView() {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_theme_style, this)
        // 创建布局管理器
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 设置布局管理器
        (getCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        (getCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter
    }

    private fun bindItemClick() {
        // Position 0 maps to THEME1 and every other position to THEME2, so tapping the second
        // swatch gives THEME2. The callback is skipped when no listener is set.
        adapter.setOnItemClickListener { adapter, view, position ->
            // 主题风格
            val theme = if (position == 0) {
                WidgetTheme.THEME1
            } else if (position == 1) {
                WidgetTheme.THEME2
            } else {
                WidgetTheme.THEME2
            }
            // 回调选中的主题
            listener?.onThemeSelected(theme)
        }
    }


    /**
     * 获取控件高度
     */
    fun getLayoutHeight(): Int {
        // Fixed pixel height from a dimension resource; the inflated layout is not measured.
        return context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_56)
    }

    /**
     * 设置监听器
     */
    fun setListeners(listener: OnThemeSelectListener) {
        this.listener = listener
    }

    /** The config layout sets the listener as a property. */
    var listeners: OnThemeSelectListener?
        @JvmName("listenersValue") get() = listener
        /**
         * Same field as setListeners. The JvmName annotations keep these accessors from clashing
         * with setListeners on the JVM.
         */
        @JvmName("listenersAssign") set(value) { listener = value }

    /**
     * 提交主题颜色列表
     */
    fun submitThemeColors() {
        // Always two entries in this order, so each list position matches the theme mapping in
        // bindItemClick.
        val themeColors = arrayListOf<String>().apply {
            val color1 = CipherFacade.decode("")
            val color2 = CipherFacade.decode("")
            add(color1)
            add(color2)
        }
        adapter.setList(themeColors)
    }


    /**
     * 主题风格适配器
     */
    inner class ThemeStyleAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.widget_detail_customization_theme_style_item) {

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
         * submitted entry must be a valid colour string.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            // 设置背景色
            holder.itemView.findViewById<ImageView>(R.id.themeStyleImageView)
                .setBackgroundColor(Color.parseColor(item))
        }

    }

    /**
     * 主题选择监听器
     */
    interface OnThemeSelectListener {
        fun onThemeSelected(theme: WidgetTheme)
    }
    /**
     * 按资源ID查找View，找到后缓存
     */
    fun getCachedView(id: Int): View? {
        // Returns the cached view if present; otherwise it searches the hierarchy and caches only
        // a non-null result.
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
        // Empties the cache so later lookups call findViewById again.
        viewCache.clear()
    }
}
