package unnamed

/** Callback handing back one result. */
fun interface ResultCallback4<T> {
    fun onResult(result: T)
}
