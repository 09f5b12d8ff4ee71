/*
 * Four drawing interfaces: one for a cell in its normal state, one for a hit cell, one for a
 * cell's text, and one for the lines between cells.
 */
package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Drawing roles of TextLockerView, filled by the textlock.base Default* views. */
interface NormalCellRenderer {
    fun drawCell(canvas: Canvas, cell: LockerCell, mode: LockViewMode, style: Int)
}

interface HitCellRenderer {
    /**
     * Unlike NormalCellRenderer, the hit and text renderers also get isInner and a state code
     * instead of a style.
     */
    fun drawCell(canvas: Canvas, point: LockerCell, isInner: Boolean, type: LockViewMode, state: Int)
}

interface CellTextRenderer {
    fun drawCell(canvas: Canvas, point: LockerCell, isInner: Boolean, type: LockViewMode, state: Int)
}

interface LinkedLineRenderer {
    fun drawLinkedLines(
        canvas: Canvas,
        lineLocations: List<Int>,
        pointList: List<LockerCell>,
        moveX: Float,
        moveY: Float,
        isHit: Boolean,
        type: LockViewMode,
        lineColor: Int
    )
}
