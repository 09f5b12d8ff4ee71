package unnamed

/**
 * 原页面描述
 */
data class FromPage(
    var fromPageDes: String
) {
    /**
     * Structural equality by textual field.
     *
     * @param other object to compare.
     * @return true if equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FromPage) return false

        if (fromPageDes != other.fromPageDes) return false

        return true
    }

    /**
     * Hash code derived from description.
     *
     * @return hash code.
     */
    override fun hashCode(): Int {
        return fromPageDes.hashCode()
    }

    /**
     * String form holding the description.
     */
    override fun toString(): String =
        "${CipherFacade.keyedTransform("")}$fromPageDes)"
}
