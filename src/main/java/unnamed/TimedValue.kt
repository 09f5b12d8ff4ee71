package unnamed

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/**
 * Represents a [value] and a [duration].
 */
@SinceKotlin("1.3")
@ExperimentalTime
data class TimedValue<T>(val value: T, val duration: Duration)
