/*
 * Shared sentinel Markers, each told apart by its name, plus three no-op functions.
 */
package unnamed

import kotlin.jvm.JvmField

@JvmField val NULL: Marker = Marker("NULL")
@JvmField val UNINITIALIZED: Marker = Marker("UNINITIALIZED")
@JvmField val DONE: Marker = Marker("DONE")
/**
 * Empty bodies; calling any of these three has no effect.
 */
fun reserve() {}
fun release() {}
fun ping() {}
