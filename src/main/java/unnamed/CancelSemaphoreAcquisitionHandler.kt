/*
 * Runs when an acquisition is cancelled and tells the semaphore to cancel the slot at the stored
 * index.
 */
package unnamed

class CancelSemaphoreAcquisitionHandler(
    private val semaphore: Semaphore,
    private val index: Int
) : CancelHandler() {
    override fun onCancellation(cause: Throwable?) {
        semaphore.cancel(index)
    }

    override fun toString(): String =
        "CancelSemaphoreAcquisitionHandler[$semaphore, $index]"
}
