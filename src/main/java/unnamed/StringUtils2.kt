package unnamed

/** Null-safe string comparisons. */
object StringUtils2 {
    @JvmStatic
    fun isSameString(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun matchesIgnoreCase(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun textMatches(a: String?, b: String?): Boolean = a == b

    /** Whether [text] holds [part]; false when either is null. */
    @JvmStatic
    fun contains(text: String?, part: String?, ignoreCase: Boolean): Boolean =
        text != null && part != null && text.contains(part, ignoreCase)
}
