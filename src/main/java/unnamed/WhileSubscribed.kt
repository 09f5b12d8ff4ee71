package unnamed

import kotlinx.coroutines.flow.StartedWhileSubscribed

fun SharingStarted.Companion.whileSubscribed(
    stopTimeout: Duration = Duration.DEFAULT_STOP_TIMEOUT,
    replayExpiration: Duration = Duration.DEFAULT_REPLAY_EXPIRATION
): SharingStarted = StartedWhileSubscribed(stopTimeout.inWholeMilliseconds, replayExpiration.inWholeMilliseconds)
