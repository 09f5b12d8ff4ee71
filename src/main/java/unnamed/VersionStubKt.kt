/*
 * Declares one empty top-level function.
 */
package unnamed

import kotlin.SinceKotlin

/**
 * The annotation records only the Kotlin version requirement; calling the function does nothing.
 */
@SinceKotlin("1.6")
fun reserved() {}
