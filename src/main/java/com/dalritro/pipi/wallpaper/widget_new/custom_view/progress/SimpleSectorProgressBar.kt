/*
 * Draws a grey disc centred in the view and, over it, a darker pie slice whose sweep is progress
 * percent of a full turn. Both colours can be set, and any change redraws the view.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A round dial whose sector, from twelve o'clock clockwise, shows [setProgress] percent (0–100). */
class SimpleSectorProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val rect = RectF()

    fun setProgressBarColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setBackgroundProgressBarColor(color: Int) {
        trackPaint.color = color
        invalidate()
    }

    var progress: Number = 0f
        set(value) {
            // Stored as a Float clamped to 0–100, so the sweep never exceeds one full turn.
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
        // The disc takes the shorter side and is centred along the longer one. The arc starts at
        // -90 degrees, which is twelve o'clock, and 25 percent sweeps 90 degrees clockwise.
        val size = minOf(width, height).toFloat()
        rect.set((width - size) / 2f, (height - size) / 2f, (width + size) / 2f, (height + size) / 2f)
        canvas.drawOval(rect, trackPaint)
        canvas.drawArc(rect, -90f, 360f * progress.toFloat() / 100f, true, progressPaint)
    }
}
