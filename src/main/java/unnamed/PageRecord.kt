package unnamed

data class PageRecord(
    var page: WallPaperExecItem? = null,

    var description: String = "",

    var position: Int = 0
) {
    /**
     * Structural equality comparing page, description and position.
     *
     * @param other object to compare.
     * @return true if equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageRecord) return false

        if (page != other.page) return false
        if (description != other.description) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Hash code aggregating fields.
     *
     * @return hash code.
     */
    override fun hashCode(): Int {
        var result = page?.hashCode() ?: 0
        result = 31 * result + description.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    /**
     * String form holding page, description and position.
     */
    override fun toString(): String =
        "${CipherFacade.keyedTransform("")}$page${CipherFacade.keyedTransform("")}$description${CipherFacade.keyedTransform("")}$position)"
}
