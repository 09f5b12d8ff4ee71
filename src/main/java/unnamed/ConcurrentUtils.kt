/*
 * Concurrency helpers: factories for a copy-on-write list and an identity set, a lock wrapper that
 * unlocks in finally, and a reflective call that turns on remove-on-cancel for a scheduled
 * executor.
 */
package unnamed

import java.lang.reflect.Method
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.locks.ReentrantLock

internal object ConcurrentUtils {
    fun <E> newCopyOnWriteList(): MutableList<E> = CopyOnWriteArrayList<E>()

    /**
     * Looked up once when the object loads; if the lookup throws it stays null, and every later
     * trySetRemoveOnCancelPolicy call then returns false.
     */
    private val removeOnCancelMethod: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
    } catch (_: Throwable) {
        null
    }

    fun trySetRemoveOnCancelPolicy(executor: Executor): Boolean = try {
        val scheduledExecutor = executor as? ScheduledThreadPoolExecutor
        val method = removeOnCancelMethod
        if (scheduledExecutor == null || method == null) false
        else {
            method.invoke(scheduledExecutor, true)
            true
        }
    } catch (_: Throwable) {
        false
    }

    /**
     * Membership uses reference identity, not equals, so equal but distinct objects are kept as
     * separate elements.
     */
    fun <E> newIdentitySet(capacity: Int): MutableSet<E> =
        Collections.newSetFromMap(IdentityHashMap<E, Boolean>(capacity))

    public inline fun <T> ReentrantLock.withLock(action: () -> T): T {
        lock()
        try {
            return action()
        } finally {
            unlock()
        }
    }

    fun preload() {
    }
}
