/*
 * Prints as a hidden prefix, then text, then ")". Because text is a var, the output follows its
 * current value.
 */
package unnamed

internal data class LogTag(
    var text: String = "",
) {
    override fun toString(): String =
        buildString {
            append(CipherFacade.keyedTransform(""))
            append(text)
            append(")")
        }
}
