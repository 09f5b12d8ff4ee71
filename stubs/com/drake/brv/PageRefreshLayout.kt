// Stand-in for the BRV RecyclerView library (not served by Maven): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A served SmartRefreshLayout that pages a BindingAdapter list: a pull (or [refresh]) resets [index] to
 * [startIndex] and runs the onRefresh block; loading more runs onLoadMore (else onRefresh). [addData] puts a
 * page in the list (replacing it on refresh, appending on load-more), moves [index] on and finishes the pull.
 */
open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs), OnRefreshLoadMoreListener {

    companion object {
        /** The first page number. */
        var startIndex = 1
    }

    var index = startIndex
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null
    private var refreshing = false

    init {
        setOnRefreshLoadMoreListener(this)
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshing = true
        index = startIndex
        onRefresh?.invoke(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshing = false
        (onLoadMore ?: onRefresh)?.invoke(this)
    }

    /** Loads the first page again without the pull animation. */
    fun refresh() {
        onRefresh(this)
    }

    /** The list inside this layout. */
    val rv: RecyclerView? get() = findList(this)

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Puts a loaded page in the list; [hasMore] says whether another page may follow. */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: rv?.adapter as? BindingAdapter
            ?: throw NullPointerException("PageRefreshLayout holds no RecyclerView with a BindingAdapter")
        val firstPage = refreshing || index == startIndex
        if (firstPage) target.models = data else target.addModels(data)
        val more = !isEmpty() && target.hasMore()
        index += 1
        finish(true, more)
    }

    /** Ends the running pull (refresh or load-more); [hasMore] false shows the no-more-data footer. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        when (state) {
            RefreshState.Refreshing -> finishRefresh(0, success, !hasMore)
            RefreshState.Loading -> finishLoadMore(0, success, !hasMore)
            else -> setNoMoreData(!hasMore)
        }
        refreshing = false
    }
}
