/*
 * RecyclerView that decides during each gesture whether its parent may intercept touches. On down
 * it blocks interception. Once the finger has moved past the touch slop from the down point, a
 * mostly horizontal drag keeps blocking while the list can still scroll that way. A vertical drag,
 * or one at the scroll edge, lets the parent intercept. Up or cancel always releases the block.
 * The normal dispatch then handles every event.
 */
package com.dalritro.pipi.wallpaper.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // 滑块
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // 按下位置
    private var downX: Float = 0f
    private var downY: Float = 0f

    // 上一次移动位置
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录 按下事件的 位置
                downX = ev.x
                downY = ev.y

                lastX = ev.x
                lastY = ev.y

                // 禁止父控件拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // 计算一针数据
                val dx = ev.x - downX
                val dy = ev.y - downY

                val currX = ev.x
                val currY = ev.y

                // 滑动的距离大于滑块距离
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // 水平方向移动
                    if (Math.abs(dx) > Math.abs(dy)) {
                        // A positive dx means the finger moves right, so the check is for
                        // scrolling back toward the start (-1). With dx=30, dy=10 and a slop of 8,
                        // the drag is horizontal and canScrollHorizontally(-1) decides.
                        if (canScrollHorizontally(if (dx>0) -1 else 1)) {
                            // 2. 能 ---> 请求 父控件 不要拦截
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // 1. 不能继续滑动了 ---> 让 父控件 进行拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else {
                        // 3. 垂直方向上滑动 ---> 让 父控件 进行拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                lastX = currX
                lastY = currY
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // 释放事件时，拦截事件
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
