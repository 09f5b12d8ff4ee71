package unnamed

/** Colours and line width of the text lock cells, read from TextLockerView's attributes. */
data class CellStyle(
    val normalColor: Int,
    val fillColor: Int,
    val hitColor: Int,
    val errorColor: Int,
    val lineWidth: Float
)
