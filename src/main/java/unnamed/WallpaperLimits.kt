/*
 * Groups compile-time numeric constants: byte bounds, a retry count, and negative id and timeout
 * values.
 */
package unnamed

/**
 * 默认常量定义
 */
object WallpaperLimits {
    const val BYTE_RANGE = 128
    const val MAX_BYTE_VALUE = 127
    const val DEFAULT_RETRY_COUNT = 7
    const val INVALID_ID = -2L
    const val NO_TIMEOUT = -1L
}
