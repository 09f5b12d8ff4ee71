/*
 * A RelativeLayout that inflates its own content, clips everything drawn to a rounded rectangle,
 * and draws a black border along that outline while selected. The corner radius comes from the
 * first CornerLayout styleable attribute or from setRadius. The outline path is rebuilt whenever
 * the size or the radius changes, and dispatchDraw uses it both to clip and to draw the border.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels

class CornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : RelativeLayout(context, attrs, defStyle) {

    private val path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        // The stroke is centered on the path edge, and the clip set in dispatchDraw is still in
        // effect when the border is drawn. So only the inner half of this width is visible.
        strokeWidth = context.getResourceDimensionPixels(R.dimen.pipi_dp_4).toFloat()
    }
    /**
     * A radius of 0, the default when the attribute is missing, gives square corners.
     */
    private var radius: Int = 0

    init {
        inflate(context, R.layout.layout_quick_start_app_bar, this)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CornerLayout)
            // Index 0 is the first attribute declared in the CornerLayout styleable.
            radius = ta.getDimensionPixelOffset(0, 0)
            ta.recycle()
        }
    }


    override fun dispatchDraw(canvas: Canvas?) {
        // The clip is applied before the children are drawn, so they are cut off at the rounded
        // corners. It also remains active for the border drawn afterwards.
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
        if (isSelected && canvas != null) {
            canvas.drawPath(path, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        // The rectangle uses measuredWidth and measuredHeight, which are set by measuring before
        // the layout pass that reports this size change.
        path.addRoundRect(RectF(0F, 0F, measuredWidth * 1F, measuredHeight * 1F), radius.toFloat(), radius.toFloat(), Path.Direction.CW)
    }

    fun setRadius(radius: Int) {
        this@CornerLayout.radius = radius
        path.reset()
        // If this is called before the view has been measured, the width and height are 0 and the
        // path is empty. onSizeChanged rebuilds it with the stored radius once a size is known.
        path.addRoundRect(RectF(0F, 0F, measuredWidth * 1F, measuredHeight * 1F), this@CornerLayout.radius.toFloat(),
            this@CornerLayout.radius.toFloat(), Path.Direction.CW)
    }

}
