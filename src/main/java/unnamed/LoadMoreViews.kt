package unnamed

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/*
 * Other names the list screens use for the app's load-more footer (AdRequest) and for setting it on a list.
 */
typealias LoadMoreFooterView = AdRequest

typealias CommonLoadMoreListenerImpl = AdRequest

/** Sets the load-more footer view of the list. */
fun BaseLoadMoreModule.setLoadMoreListener(view: BaseLoadMoreView) {
    loadMoreView = view
}

/** Loads the next page again when the footer is tapped after a failure (BRVAH's load-more listener). */
fun BaseLoadMoreModule.setRetryListener(retry: () -> Unit) {
    setOnLoadMoreListener { retry() }
}

/** Sets the load-more footer view of the list (the 4D list's name for it). */
fun BaseLoadMoreModule.loadAd(view: BaseLoadMoreView) {
    loadMoreView = view
}

/** The load-more footer view of the list, under the name the author pages use. */
var BaseLoadMoreModule.request: BaseLoadMoreView
    get() = loadMoreView
    set(value) {
        loadMoreView = value
    }
