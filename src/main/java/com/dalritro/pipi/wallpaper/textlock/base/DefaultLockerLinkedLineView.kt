/*
 * Draws the line through linked cells as one stroked path, joining the cells named by
 * lineLocations in order and optionally reaching to the current touch point, red when isHit is
 * true and blue otherwise.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import androidx.annotation.ColorInt

import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

import unnamed.CellStyle
import unnamed.CipherFacade
import unnamed.LinkedLineRenderer
import unnamed.LockerCell

open class DefaultLockerLinkedLineView(val cell: CellStyle) : LinkedLineRenderer {
    private val paint: Paint by lazy {
        Paint()
    }

    init {
        paint.style = Paint.Style.STROKE
    }

    @ColorInt
    private fun colorFor(isHit: Boolean): Int = if (isHit) Color.RED else Color.BLUE

    override fun drawLinkedLines(
        canvas: Canvas,
        lineLocations: List<Int>,
        pointList: List<LockerCell>,
        moveX: Float,
        moveY: Float,
        isHit: Boolean,
        type: LockViewMode,
        lineColor: Int
    ) {
        // Either list empty means nothing is drawn.
        if (lineLocations.isEmpty() || pointList.isEmpty()) return

        val checkPoint = canvas.save()

        val path = Path()
        var pathMove = true

        // Indices outside pointList are skipped; the first valid one starts the path and each
        // later one adds a segment, so [0, 4, 8] gives two segments.
        for (index in lineLocations) {
            if (index in pointList.indices) {
                val point = pointList[index]
                if (pathMove) {
                    path.moveTo(point.x, point.y)
                    pathMove = false
                } else {
                    path.lineTo(point.x, point.y)
                }
            }
        }

        // Extend the path to the current touch position unless it is unset (0, 0) or all points are linked
        val notInLastPoint = !(moveX == 0.0f && moveY == 0.0f)
        // For example three linked cells with move (120, 80) add a final segment ending at (120,
        // 80); at nine or more linked entries nothing is added.
        if (notInLastPoint && lineLocations.size < 9) {
            path.lineTo(moveX, moveY)
        }

        paint.color = colorFor(isHit)
        canvas.drawPath(path, paint)

        canvas.restoreToCount(checkPoint)
    }

    companion object {
        private val defaultText: String = CipherFacade.dynamicDecode("")
    }
}
