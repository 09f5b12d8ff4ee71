package unnamed

/** One cell of the 3x3 text lock grid: its index, column, row, centre, radius and text. */
class LockerCell(
    val index: Int,
    val column: Int,
    val row: Int,
    val x: Float,
    val y: Float,
    val radius: Float,
    text: String = ""
) {
    var text: String = text
        private set

    private var hit = false

    fun index(): Int = index
    fun row(): Int = row
    fun column(): Int = column

    fun isHit(): Boolean = hit

    fun setHit(hit: Boolean) {
        this.hit = hit
    }

    fun setText(text: String) {
        this.text = text
    }

    /** True when (touchX, touchY) lies inside the cell's circle. */
    fun hitTest(touchX: Float, touchY: Float): Boolean {
        val dx = touchX - x
        val dy = touchY - y
        return dx * dx + dy * dy <= radius * radius
    }
}
