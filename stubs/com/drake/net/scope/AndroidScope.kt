// Stand-in for the Net HTTP library (not served by Maven): only the members this app calls.
package com.drake.net.scope

import android.util.Log
import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch as launchJob

/**
 * Runs a block as a coroutine (on the main thread by default). An exception ends the block and goes to
 * the catch block if one is set, else to the log.
 */
open class AndroidScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {
    private var catch: (AndroidScope.(Throwable) -> Unit)? = null
    private var finally: (AndroidScope.(Throwable?) -> Unit)? = null

    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e -> handleError(e) }

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launchJob { block() }.invokeOnCompletion { e -> finally?.invoke(this, if (e is CancellationException) null else e) }
        return this
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        catch = block
        return this
    }

    fun finally(block: AndroidScope.(Throwable?) -> Unit): AndroidScope {
        finally = block
        return this
    }

    open fun handleError(e: Throwable) {
        catch?.invoke(this, e) ?: Log.e("NET_LOG", "scope failed", e)
    }
}

/** A scope that ends a PageRefreshLayout's pull as failed when its block throws. */
class PageCoroutineScope(val page: PageRefreshLayout, dispatcher: CoroutineDispatcher = Dispatchers.Main) :
    AndroidScope(dispatcher) {
    override fun handleError(e: Throwable) {
        super.handleError(e)
        page.finish(false)
    }
}
