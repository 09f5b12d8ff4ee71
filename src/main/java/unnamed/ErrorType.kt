/*
 * Wraps Unit as a ValueWrapper that stands for an error with a message. Reading value throws.
 * createType turns the message into an error type through ErrorScopes.
 */
package unnamed

abstract class ErrorType : ValueWrapper<Unit>(Unit) {
    /**
     * Throws UnsupportedOperationException, so callers must never read the wrapped value.
     */
    override val value: Unit
        get() = throw UnsupportedOperationException()
    companion object {
        // toString of the result returns the message, which createType also passes on.
        fun create(message: String): ErrorType = MessageErrorType(message)
    }

    class MessageErrorType(private val message: String) : ErrorType() {
        override fun toString(): String = message
        override fun createType(module: ModuleDescriptor): SimpleType =
            ErrorScopes.createErrorType(message)
    }
}
