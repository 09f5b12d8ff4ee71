/*
 * An image view that outlines itself with a rounded-rectangle border while selected. onSizeChanged
 * rebuilds the border path to the view's full bounds, using pipi_dp_8 for both corner radii.
 * onDraw then strokes that path over the image after the normal image drawing.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels

class SelectedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val clipPath = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = context.getResourceDimensionPixels(R.dimen.pipi_dp_4).toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The path is only stroked and never used as a clip, so the image's own corners stay
        // square.
        if (isSelected) {
            canvas?.drawPath(clipPath, borderPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reset so the path holds only the rectangle for the current size.
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, w * 1f, h * 1f),
            context.getResourceDimensionPixels(R.dimen.pipi_dp_8).toFloat(),
            context.getResourceDimensionPixels(R.dimen.pipi_dp_8).toFloat(),
            Path.Direction.CW
        )
    }
}
