/*
 * Three lazily created executors let callers choose where work runs: runCached and runDownload
 * each submit to their own unbounded cached thread pool, so download work never shares threads
 * with general work, and runOnMain posts to a Handler on the main looper.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

private val cachedExecutors = lazy { Executors.newCachedThreadPool() }
/**
 * The cast lets getDownloadExecutor expose ThreadPoolExecutor-specific methods.
 */
private val downloadExecutors = lazy { Executors.newCachedThreadPool() as ThreadPoolExecutor }
private val mainExecutors = lazy { Handler(Looper.getMainLooper()) }

private fun getCachedExecutor(): ExecutorService {
    return cachedExecutors.value
}

private fun getDownloadExecutor(): ThreadPoolExecutor {
    return downloadExecutors.value
}

private fun getMainHandler(): Handler {
    return mainExecutors.value
}

/**
 * @see ExecutorService.execute
 */
fun runCached(function: () -> Unit) {
    getCachedExecutor().execute { function.invoke() }
}

/**
 * @see ExecutorService.execute
 */
fun runDownload(function: () -> Unit) {
    getDownloadExecutor().execute { function.invoke() }
}

/**
 * @see Handler.post
 */
fun runOnMain(function: () -> Unit) {
    getMainHandler().post { function.invoke() }
}
