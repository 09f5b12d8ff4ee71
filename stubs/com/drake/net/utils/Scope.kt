// Stand-in for the Net HTTP library (not served by Maven): only the members this app calls.
package com.drake.net.utils

import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.AndroidScope
import com.drake.net.scope.PageCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Runs [block] as a coroutine on [dispatcher]; its errors are logged (or go to catch{}). */
fun scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(dispatcher).launch(block)

/** As [scope], and a failure also ends the layout's pull as failed. */
fun PageRefreshLayout.scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): AndroidScope =
    PageCoroutineScope(this, dispatcher).launch(block)
