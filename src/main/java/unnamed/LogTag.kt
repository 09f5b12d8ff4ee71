package unnamed

internal data class LogTag(
    var text: String = "",
) {
    override fun toString(): String =
        buildString {
            append(StringTransformer.keyedTransform(""))
            append(text)
            append(")")
        }
}
