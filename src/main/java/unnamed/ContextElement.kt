/*
 * Coroutine context element found under its companion Key, holding one mutable enabled flag that
 * starts false.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

/** @suppress */
@PublishedApi
internal class ContextElement : AbstractCoroutineContextElement(Key) {
    
    companion object Key : CoroutineContext.Key<ContextElement>

    @JvmField
    var enabled = false
}
