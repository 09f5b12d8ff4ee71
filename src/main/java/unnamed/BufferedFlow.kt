/*
 * Bundles a flow with the buffer size, overflow policy and coroutine context meant for it, exposed
 * as plain JVM fields.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

class BufferedFlow<T>(@JvmField val flow: Flow<T>,
                      @JvmField val bufferSize: Int,
                      @JvmField val onBufferOverflow: BufferOverflow,
                      @JvmField val context: CoroutineContext)
