/*
 * Lays out its children at a fixed widget size, then draws them scaled to this view's real size
 * and maps touch points back by the same factors. The widget size is the array from
 * setForceWidgetSize or, when none is set, the size WidgetSizeHelper gives for the current
 * category; setCategory clears the forced array. dispatchDraw stores scaleX and scaleY, and
 * dispatchTouchEvent later divides by them, so touches that arrive before the first draw use the
 * initial factor of 1.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import unnamed.CipherFacade
import unnamed.WidgetSizeHelper

/**
 * 按组件原始尺寸布局子 View，再通过 Canvas.scale() 缩放到自身大小进行绘制，
 * 触摸坐标按同样比例换算。
 */
class WidgetScaleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Forced size: only its first two elements are read, as width then height, so it needs at
     * least two.
     */
    private var widgetSize: IntArray? = null
    private var category = CipherFacade.keyedTransform("")
    private var scaleX = 1f
    private var scaleY = 1f

    interface OnWindowVisibilityChangedListener {
        fun onWindowVisibilityChanged(visibility: Int)
    }

    var onWindowVisibilityChangedListener: OnWindowVisibilityChangedListener? = null

    private var forceInterceptTouchEvent = false

    private fun getWidgetSize(): IntArray {
        if (widgetSize != null) {
            return widgetSize!!
        }
        // 未强制指定尺寸时，按分类取组件尺寸
        return WidgetSizeHelper.getDimenPairOrDefault(context, category)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        val (widgetWidth, widgetHeight) = getWidgetSize()
        if (canvas == null) {
            return
        }
        // Example: a 300x150 view showing a 600x300 widget gives factors 0.5 and 0.5, so children
        // laid out at 600x300 fill the view.
        scaleX = width * 1f / widgetWidth
        scaleY = height * 1f / widgetHeight
        canvas.save()
        canvas.scale(scaleX, scaleY)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        // While forced, the event is reported unhandled and never reaches the children.
        if (forceInterceptTouchEvent) {
            return false
        }

        // Undoes the draw scale. With factors 0.5, a touch at (100, 50) reaches the children at
        // (200, 100). The copy is recycled after dispatch, and the original event is left
        // unchanged.
        val newX = ev.x / scaleX
        val newY = ev.y / scaleY
        val scaledEvent = MotionEvent.obtain(ev)

        scaledEvent.setLocation(newX, newY)

        val handled = super.dispatchTouchEvent(scaledEvent)
        scaledEvent.recycle()

        return handled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (forceInterceptTouchEvent) {
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val (widgetWidth, widgetHeight) = getWidgetSize()

        // Children get a box of the widget size from the same top-left corner, not this view's own
        // bounds.
        super.onLayout(changed, left, top, left + widgetWidth, top + widgetHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (widgetWidth, widgetHeight) = getWidgetSize()
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widgetWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(widgetHeight, MeasureSpec.EXACTLY)
        )
        // Whatever the spec modes, the view keeps the sizes from its parent's specs, while its
        // children were measured at exactly the widget size.
        setMeasuredDimension(width, height)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        onWindowVisibilityChangedListener?.onWindowVisibilityChanged(visibility)
    }

    fun setCategory(category: String) {
        this.category = category
        this.widgetSize = null
    }

    fun setForceInterceptTouchEvent(force: Boolean) {
        this.forceInterceptTouchEvent = force
    }

    fun setForceWidgetSize(size: IntArray) {
        // Resets category to the same initial value it has at construction; the array is stored by
        // reference.
        this.category = CipherFacade.keyedTransform("")
        this.widgetSize = size
    }
}
