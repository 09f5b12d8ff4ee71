/*
 * Shows an icon corner value with minus and plus buttons and steps it by one within the
 * IconCorner's min and max. curCorner is the value being stepped. Each accepted step writes it to
 * the tvCorner label and into iconCorner.corner, then hands that same IconCorner to the listener.
 * applyIconCorner replaces the object and resyncs curCorner and the label without a callback.
 * Child views come from a per-id cache.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.IconCorner
import java.util.LinkedHashMap

//圆角大小
class IconCornerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    //数值发生了变化
    interface OnCornerChangedListener {
        fun onCornerChanged(corner: IconCorner)
    }

    var iconCorner = IconCorner()

    /*当前角度值*/
    var curCorner = 10

    var listener: OnCornerChangedListener? = null

    //view缓存
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        //加载进来布局
        LayoutInflater.from(context).inflate(R.layout.widget_detail_icon_corner, this)
        //刷新圆角大小显示
        refreshCorner()
        // The layout is inflated above, before refreshCorner and this binding run, so their !!
        // lookups of tvCorner, tvSub and tvAdd find attached views.
        bindClickListeners()
    }

    //刷新圆角大小显示
    private fun refreshCorner() {
        findCachedView<TextView>(R.id.tvCorner)!!.text = iconCorner.corner.toString()
    }

    //减少角度
    private fun decreaseCorner() {
        //不能小于最小角度
        val temp = curCorner - 1
        if (temp < iconCorner.min) {
            return
        }
        curCorner = temp
        findCachedView<TextView>(R.id.tvCorner)!!.text = curCorner.toString()
        iconCorner.corner = curCorner
        listener?.onCornerChanged(iconCorner)
    }

    //绑定点击事件
    private fun bindClickListeners() {
        //减小圆角值
        findCachedView<TextView>(R.id.tvSub)!!.setOnClickListener {
            decreaseCorner()
        }
        //增大圆角值
        findCachedView<TextView>(R.id.tvAdd)!!.setOnClickListener {
            increaseCorner()
        }
    }

    //增大圆角
    private fun increaseCorner() {
        //不能大于最大角度
        val temp = curCorner + 1
        // The max is inclusive: with max 20 and curCorner 19, temp 20 is accepted, and the next
        // click computes 21 and returns with nothing changed.
        if (temp > iconCorner.max) {
            return
        }
        curCorner = temp
        findCachedView<TextView>(R.id.tvCorner)!!.text = curCorner.toString()
        iconCorner.corner = curCorner
        listener?.onCornerChanged(iconCorner)
    }

    /**
     * 自定义角度值对象，并重置UI
     */
    fun applyIconCorner(corner: IconCorner) {
        // The object is stored by reference, so later clicks change the corner field of the
        // caller's object.
        iconCorner = corner
        curCorner = corner.corner
        findCachedView<TextView>(R.id.tvCorner)!!.text = curCorner.toString()
    }

    /**查找并缓存view*/
    fun <T : View> findCachedView(resId: Int): T? {
        return viewCache.getOrPut(resId) {
            // If the id is not found, the method returns null right away and caches nothing, so
            // the next call searches again.
            findViewById<View>(resId) ?: return null
        } as T
    }

    /**释放view缓存，需要重新查找并缓存时调用*/
    fun clearViewCache() = viewCache.clear()
}
