/*
 * Draws a rounded grey track across the whole view. Over it goes the filled part, from the left
 * edge to progress percent of the width, drawn either as a darker rounded bar or as
 * progressBarDrawable when one is set.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A flat horizontal bar filled from the left to [setProgress] percent (0–100); widgets draw it into their bitmaps. */
class SimpleHorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val rect = RectF()

    /** Drawn (clipped to the filled part) instead of the flat fill when set. */
    var progressBarDrawable: android.graphics.drawable.Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    var progress: Number = 0f
        set(value) {
            // Any Number is stored as a Float clamped to 0–100, so 130 becomes 100 and -5 becomes
            // 0; each change redraws the view.
            field = value.toFloat().coerceIn(0f, 100f)
            invalidate()
        }

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height used as corner radius gives round ends. With width 200 and progress 25,
        // the fill runs from x 0 to x 50; a set drawable is bounded to that same width.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        rect.right = width * progress.toFloat() / 100f
        val fill = progressBarDrawable
        if (fill != null) {
            fill.setBounds(0, 0, rect.right.toInt(), height)
            fill.draw(canvas)
        } else {
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
