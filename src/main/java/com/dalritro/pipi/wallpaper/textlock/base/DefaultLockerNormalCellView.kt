/*
 * Draws one lock-pattern cell as a circle, with the look chosen by the style code passed to
 * drawCell. A single lazily built Paint is shared by both helpers. Each helper sets its own style
 * and color before drawing, and the stroke helper also sets a width, so no path depends on what
 * the previous call left behind. drawCell wraps the drawing in save and restoreToCount, so the
 * canvas state is returned as it was found.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle
import unnamed.CellStyle
import unnamed.CipherFacade
import unnamed.LockerCell
import unnamed.NormalCellRenderer

open class DefaultLockerNormalCellView(val locker: CellStyle) : NormalCellRenderer {
    /**
     * Anti-aliased paint with round joins and caps, reused for every cell; its style and color are
     * overwritten on each draw.
     */
    private val paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.WHITE // 基础颜色
        }
    }

    init {
        paint.style = Paint.Style.FILL
    }

    private fun drawFilledCell(canvas: Canvas, cell: LockerCell, mode: LockViewMode) {
        // The style must be reset here because the shared paint may still be in STROKE mode from a
        // previous NORMAL cell.
        paint.style = Paint.Style.FILL
        paint.color = Color.LTGRAY
        
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint)
    }

    private fun drawStrokedCell(canvas: Canvas, cell: LockerCell, mode: LockViewMode) {
        paint.style = Paint.Style.STROKE
        // Converts 4dp to pixels on every call, for example 12px at a density of 3.
        paint.strokeWidth = ConvertUtils.dp2px(4f).toFloat()
        paint.color = Color.WHITE
        
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint)
    }

    override fun drawCell(canvas: Canvas, cell: LockerCell, mode: LockViewMode, style: Int) {
        val save = canvas.save()
        
        // Style codes other than NORMAL and RESET match no branch, so nothing is drawn.
        when (style) {
            TextLockStyle.NORMAL.code -> {
                drawStrokedCell(canvas, cell, mode)
            }
            TextLockStyle.RESET.code -> {
                drawFilledCell(canvas, cell, mode)
            }
        }
        
        canvas.restoreToCount(save)
    }
}
