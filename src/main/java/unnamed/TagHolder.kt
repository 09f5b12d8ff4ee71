/*
 * Holder for one mutable string, compared and hashed by that string alone.
 */
package unnamed

/**
 * value is a var, so changing it after the holder goes into a hash set or map breaks lookups.
 */
data class TagHolder(var value: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagHolder) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        // The prefix comes from CipherFacade.keyedTransform, and the text closes with ")".
        return CipherFacade.keyedTransform("") + value + ")"
    }
}
