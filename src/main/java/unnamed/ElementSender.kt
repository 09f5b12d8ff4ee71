/*
 * Contract for a pending send that can be resumed and then completed.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

interface ElementSender<E> {
    fun getPendingElement(): Any

    fun completeSend(element: E)

    /**
     * Returns a Marker, or null when the resume does not take place.
     */
    fun tryResumeSend(element: E, idempotent: LockFreeLinkedListNode.u60f3u7545u7545u7545u8f6c?): Marker?
}
