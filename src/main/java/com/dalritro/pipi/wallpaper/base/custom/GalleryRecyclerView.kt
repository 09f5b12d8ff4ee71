/*
 * Draws a horizontal carousel: while each child is drawn it is scaled between minScale and 1.0 by
 * its distance from the centered position. The centered item shows full size and its neighbours
 * shrink toward the edges. A separate id-to-view map memoizes findViewById lookups until
 * clearViewCache is called.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.CipherFacade
import kotlin.math.abs

class GalleryRecyclerView : RecyclerView {
    // 按 id 缓存已查找过的子视图
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )
    // 添加方法清除缓存
    fun clearViewCache() {
        viewCache.clear()
    }

    // 添加查找缓存视图的方法
    fun findCachedViewById(id: Int): View? {
        // A cached view wins. A miss stores the lookup result, but a null result returns early
        // without caching, so a later call retries.
        viewCache[id] =
            viewCache[id] ?: (findViewById<View>(id) ?: return null)
        return viewCache[id]
    }
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val contentWidth = child.width - child.paddingLeft - child.paddingRight
        val contentHeight = child.height - child.paddingTop - child.paddingBottom
        val rvWidth = width
        // Scaling applies only when the list is wider than the child; otherwise the child keeps
        // its last scale.
        if (rvWidth > child.width) {
            val rvHalfWidth: Int = (rvWidth - contentWidth) / 2
            val childLeft = child.left
            Log.d(
                CipherFacade.decode(""),
                CipherFacade.decode("") + child.hashCode() + CipherFacade.decode("") + childLeft
            )
            abs(childLeft - rvHalfWidth)
            // 根据子视图左边界相对居中位置计算缩放系数
            val scale: Float = if (childLeft <= rvHalfWidth) {
                // Both branches fall linearly from 1.0 when centered to minScale just off-screen;
                // e.g. width 1080, content 600: left 240 gives 0.5+1*840/1680 = 1.0, left -600 or
                // 1080 gives 0.5.
                minScale + 2 * (1 - minScale) * (childLeft + contentWidth) / (rvWidth + contentWidth)
            } else {
                minScale + 2 * (1 - minScale) * (rvWidth - childLeft) / (rvWidth + contentWidth)
            }
            // The pivot sits at the content's center, so the item shrinks in place rather than
            // toward its top-left corner.
            child.pivotX = (contentWidth / 2).toFloat()
            child.pivotY = (contentHeight / 2).toFloat()
            child.scaleX = scale
            child.scaleY = scale
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    // 定义最小大小
    private val minScale: Float = 0.5f
}
