/*
 * Three extensions each hand their receiver continuation to a DebugProbesImpl method; only the
 * first returns that method's result as a continuation.
 */
package unnamed

import kotlin.coroutines.Continuation

import kotlinx.coroutines.debug.internal.DebugProbesImpl

public fun <T> Continuation<T>.createCoroutineUnintercepted(): Continuation<T> {
    return DebugProbesImpl.玩畅转畅(this)
}

public fun Continuation<*>.probeCoroutineSuspended() {
    DebugProbesImpl.转玩畅转玩玩玩玩(this)
}

public fun Continuation<*>.probeCoroutineResumed() {
    DebugProbesImpl.玩玩转想(this)
}
