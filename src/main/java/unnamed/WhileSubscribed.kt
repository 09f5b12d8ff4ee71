/*
 * Adds a SharingStarted.whileSubscribed factory that takes Durations and only forwards both
 * arguments to WhileSubscribed, with defaults from two private Duration.Companion extensions.
 */
package unnamed

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlin.time.Duration

// kotlinx.coroutines' own defaults: stop at once, never expire the replay cache.
private val Duration.Companion.DEFAULT_STOP_TIMEOUT: Duration get() = Duration.ZERO
private val Duration.Companion.DEFAULT_REPLAY_EXPIRATION: Duration get() = Duration.INFINITE

fun SharingStarted.Companion.whileSubscribed(
    stopTimeout: Duration = Duration.DEFAULT_STOP_TIMEOUT,
    replayExpiration: Duration = Duration.DEFAULT_REPLAY_EXPIRATION
): SharingStarted = WhileSubscribed(stopTimeout, replayExpiration)
