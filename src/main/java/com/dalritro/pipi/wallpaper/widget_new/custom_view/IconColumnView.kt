/*
 * Shows an icon column count with minus and plus buttons and steps it by one within the bean's min
 * and max. Each accepted step updates curNum, the tvNum label and the bean's curNum, then passes
 * that same bean to the listener. applyIconColumnNum swaps in a new bean and resyncs curNum and
 * the label without calling the listener. Child views are looked up through findCachedView, which
 * stores each found view by id.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade
import java.util.LinkedHashMap

//网格列数
class IconColumnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    interface OnNumChangedListener {
        fun onNumChanged(iconColumnNum: IconColumnNumBean)
    }

    var iconColumnNum = IconColumnNumBean()

    /*当前列数*/
    var curNum = 4

    var listener: OnNumChangedListener? = null

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        //加载进来布局
        LayoutInflater.from(context).inflate(R.layout.widget_detail_icon_column, this)
        // Inflation has to come first because refreshNum and bindClickListeners look up tvNum,
        // tvSub and tvAdd, and their !! would throw if the layout were not yet attached.
        refreshNum()
        bindClickListeners()
        afterInit()
    }

    private fun afterInit() {}

    /**
     * 刷新列数显示值
     */
    private fun refreshNum() {
        findCachedView<TextView>(R.id.tvNum)!!.text = iconColumnNum.curNum.toString()
    }

    /**
     * 减少数量
     */
    private fun decreaseNum() {
        //不能小于最小值
        val temp = curNum - 1
        // The bounds are inclusive: with min 1 and curNum 1, temp 0 is rejected, so the label
        // stays the same and the listener is not called.
        if (temp < iconColumnNum.min) {
            return
        }
        curNum = temp
        findCachedView<TextView>(R.id.tvNum)!!.text = curNum.toString()
        iconColumnNum.curNum = curNum
        listener?.onNumChanged(iconColumnNum)
    }

    //绑定点击事件
    private fun bindClickListeners() {
        //减
        findCachedView<TextView>(R.id.tvSub)!!.setOnClickListener {
            decreaseNum()
        }
        //加
        findCachedView<TextView>(R.id.tvAdd)!!.setOnClickListener {
            increaseNum()
        }
    }

    /**
     * 增大数量
     */
    private fun increaseNum() {
        //不能大于最大值
        val temp = curNum + 1
        if (temp > iconColumnNum.max) {
            return
        }
        curNum = temp
        findCachedView<TextView>(R.id.tvNum)!!.text = curNum.toString()
        iconColumnNum.curNum = curNum
        listener?.onNumChanged(iconColumnNum)
    }

    /**
     * 自定义列数对象，并重置UI
     */
    fun applyIconColumnNum(iconColumnNum: IconColumnNumBean) {
        Tag.instance.d(CipherFacade.decode("") + iconColumnNum)
        // The bean is kept by reference, so later clicks write curNum into the caller's own
        // object.
        this.iconColumnNum = iconColumnNum
        curNum = iconColumnNum.curNum
        findCachedView<TextView>(R.id.tvNum)!!.text = curNum.toString()
    }

    /**查找并缓存view*/
    fun <T : View> findCachedView(resId: Int): T? {
        return viewCache.getOrPut(resId) {
            // A missing id returns null from the whole method before getOrPut stores anything, so
            // an absent view is searched for again on every call.
            findViewById<View>(resId) ?: return null
        } as T
    }

    /**释放view缓存，需要重新查找并缓存时调用*/
    fun clearViewCache() = viewCache.clear()
}
