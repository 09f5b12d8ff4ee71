/*
 * Holds a mutable Int type code; toString prints a decoded prefix, the number and a closing
 * parenthesis.
 */
package unnamed

data class TypeCode(var type: Int = 0){
    override fun toString(): String {
        return CipherFacade.decode("") + type + ")"
    }
}
