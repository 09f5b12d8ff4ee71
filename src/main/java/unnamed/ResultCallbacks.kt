package unnamed

/** Builds a [ResultCallback] whose call(result) runs [block] (callers write `ResultCallback<Int> { … }`). */
fun <T> ResultCallback(block: (T) -> Unit): ResultCallback<T> = object : ResultCallback<T> {
    override fun call(result: T) = block(result)
}
