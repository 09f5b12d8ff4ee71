/*
 * Three compile-time buffer size constants, ordered from smallest to largest.
 */
package unnamed

object BufferSizes {
    const val smallBufferSize = 512
    const val mediumBufferSize = 4096
    const val largeBufferSize = 8192
}
