package unnamed

import kotlin.jvm.JvmField

/**
 * Holds a [CoroutineState].
 */
class StateHolder(
    @JvmField
    val state: CoroutineState
)
