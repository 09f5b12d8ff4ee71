/*
 * Thread helpers: a ThreadLocal lookup that stores a default on first use, and a factory that
 * configures and optionally starts a thread running a block.
 */
package unnamed

/**
 * 线程工具类
 */
// ThreadLocal getOrSet 扩展函数
private inline fun <T : Any> ThreadLocal<T>.i_getOrSet(default: () -> T): T {
    val value = get()
    if (value != null) return value
    return default().also { set(it) }
}


fun createThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    // contextClassLoader 可空
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    // 定义自定义线程类，重写 run() 执行 block
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (isDaemon) thread.isDaemon = isDaemon
    // Priority is set only when positive, so the default -1 keeps the inherited priority; daemon,
    // name and class loader likewise change only when given.
    if (priority > 0) thread.priority = priority
    if (name != null) thread.name = name
    if (contextClassLoader != null) thread.contextClassLoader = contextClassLoader
    if (start) thread.start()
    return thread
}
