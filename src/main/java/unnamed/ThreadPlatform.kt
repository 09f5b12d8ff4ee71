/*
 * Abstract hooks for waiting, thread attach, suspend, resume, cancel and release, task wrapping
 * and time reads, which subclasses implement per platform.
 */
package unnamed

abstract class ThreadPlatform {
    abstract fun waitOn(mutex: Any, millis: Long)
    abstract fun resumeThread()
    abstract fun attachThread(thread: Thread)
    abstract fun wrapTask(task: Runnable): Runnable
    abstract fun getTimeNanos(): Long
    abstract fun cancelThread()
    abstract fun suspendThread()
    abstract fun releaseThread()
    abstract fun nanoTime(): Long
}
