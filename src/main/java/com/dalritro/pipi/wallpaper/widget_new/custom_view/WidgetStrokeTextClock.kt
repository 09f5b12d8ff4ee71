/*
 * Draws the clock text twice: first as an outline in a stroke colour and width, then filled in the
 * normal text colour on top.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels

class WidgetStrokeTextClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : WidgetTextClock(context, attrs, defStyle) {

    private var strokeColor = Color.BLACK
    private var strokeWidth = 0

    init {
        // The two-dp default applies when no attributes are given or when the width attribute is
        // absent.
        strokeWidth = context.getResourceDimensionPixels(R.dimen.pipi_dp_2)

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.WidgetStrokeTextClock)
            strokeColor = array.getColor(0, Color.BLACK)
            strokeWidth =
                array.getDimensionPixelOffset(1, context.getResourceDimensionPixels(R.dimen.pipi_dp_2))
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // This is the view's own paint, so its style changes persist and must be undone after the
        // outline pass.
        val paint = paint
        // Saved before the outline pass overrides it, then restored for the fill pass.
        val textColor = currentTextColor

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@WidgetStrokeTextClock.strokeWidth.toFloat()
        }
        setTextColor(strokeColor)

        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        setTextColor(textColor)
        super.onDraw(canvas)
    }
}
