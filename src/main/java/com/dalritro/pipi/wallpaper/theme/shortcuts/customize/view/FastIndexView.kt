/*
 * Divides its height evenly among 27 labels, A to Z followed by #, draws each one centered in its
 * band, and maps the y of a touch to the band under it. last holds the index already reported, so
 * a slide calls the listener only when it enters a new band.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A vertical A–Z (and #) index: touching or sliding over a letter hands that letter to the listener. */
class FastIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12f * resources.displayMetrics.scaledDensity
    }
    private var listener: ((String) -> Unit)? = null
    private var last = -1

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // e.g. a height of 540 gives cells of 20, so A is centered near y 10 and # near y 530.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, s ->
            canvas.drawText(s, width / 2f, cell * i + cell / 2 + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Computes y / height × 27, e.g. y 45 of 540 gives 2.25, so index 2 (C); a finger
                // above or below the view is clamped to A or #.
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                if (index != last) {
                    last = index
                    listener?.invoke(letters[index])
                }
            }
            else -> last = -1
        }
        return true
    }
}
