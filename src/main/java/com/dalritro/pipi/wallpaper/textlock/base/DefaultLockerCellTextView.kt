/*
 * Draws a cell's text centred on its point with one lazily made 18sp fill paint whose colour
 * follows the state code, saving and restoring the canvas around each call.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle

import unnamed.CellStyle
import unnamed.CellTextRenderer
import unnamed.CipherFacade
import unnamed.LockerCell

open class DefaultLockerCellTextView(val cell: CellStyle) : CellTextRenderer {
    private val paint: Paint by lazy {
        Paint().apply {
            textSize = ConvertUtils.sp2px(18f).toFloat()
            color = Color.WHITE
        }
    }

    init {
        paint.style = Paint.Style.FILL
    }

    override fun drawCell(
        canvas: Canvas,
        point: LockerCell,
        isInner: Boolean,
        type: LockViewMode,
        state: Int
    ) {
        val checkPoint = canvas.save()

        // Only NORMAL and RESET set a colour; any other state reuses the colour left by the
        // previous call, since the paint is shared.
        when (state) {
            TextLockStyle.NORMAL.code -> {
                paint.color = Color.WHITE
            }

            TextLockStyle.RESET.code -> {
                paint.color = Color.BLACK
            }

            else -> {}
        }

        // Null or empty text draws nothing.
        if (!TextUtils.isEmpty(point.text)) {

            val len = paint.measureText(point.text)

            Log.i(CipherFacade.dynamicDecode(""), CipherFacade.dynamicDecode("") + paint.fontMetrics.descent + CipherFacade.dynamicDecode("") + paint.fontMetrics.ascent)

            // Vertically center the text on the cell's y coordinate
            val baseline = point.y + (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2 - paint.fontMetrics.bottom
            Log.i(CipherFacade.dynamicDecode(""), CipherFacade.dynamicDecode("") + baseline)
            // The x offset subtracts half the measured width to centre horizontally; for the
            // baseline, with y 100, ascent -40, descent 10 and bottom 12 it is 100 + 25 - 12 =
            // 113.
            canvas.drawText(point.text, point.x - len / 2, baseline, paint)

        }

        canvas.restoreToCount(checkPoint)
    }

}
