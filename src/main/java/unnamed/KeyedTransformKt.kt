package unnamed

/** The decoder call in extension form ("".keyedTransform()): the same as CipherFacade.keyedTransform. */
fun String.keyedTransform(): String = CipherFacade.keyedTransform(this)
