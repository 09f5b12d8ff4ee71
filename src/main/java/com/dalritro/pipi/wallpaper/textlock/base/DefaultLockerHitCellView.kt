/*
 * Draws a hit cell as two filled circles at its point, an outer one of the cell radius and an
 * inner one of fixed radius 32, red and white when isInner is true, blue and cyan otherwise.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

import unnamed.CellStyle
import unnamed.CipherFacade
import unnamed.HitCellRenderer
import unnamed.LockerCell
import unnamed.UiStyle

open class DefaultLockerHitCellView(val cell: CellStyle) : HitCellRenderer {
    private val paint: Paint by lazy {
        UiStyle.createPaint()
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

        paint.color = if (isInner) Color.RED else Color.BLUE
        canvas.drawCircle(point.x, point.y, point.radius, paint)

        paint.color = if (isInner) Color.WHITE else Color.CYAN
        // With point.radius below 32 the inner circle fully covers the outer one.
        canvas.drawCircle(point.x, point.y, 32f, paint)

        canvas.restoreToCount(checkPoint)
    }

}
