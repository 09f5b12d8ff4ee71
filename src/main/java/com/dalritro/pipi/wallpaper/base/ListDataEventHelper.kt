/*
 * Reports each list item id once after scrolling stops. attach registers a scroll listener on the
 * provider's RecyclerView, and each idle state runs reportVisibleItems, which passes every new id
 * to the callback. reportedIds keeps ids across scrolls until clearReportedIds empties it, while
 * detach only removes the listener.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.CipherFacade
import unnamed.ListProvider

class ListDataEventHelper {
    var listProvider: ListProvider? = null
    /**
     * Grows by one entry per distinct id reported, and each lookup scans the whole list.
     */
    var reportedIds = ArrayList<String>()  // 已经上报的id

    var callback: (bean: EventBean) -> Unit = {}

    /**
     * Reacts only once scrolling has settled into SCROLL_STATE_IDLE, so a fling reports once when
     * it stops rather than on every frame.
     */
    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    reportVisibleItems()
                }
            }
        }
    }

    fun attach(listProvider: ListProvider, callback: (bean: EventBean) -> Unit) {
        this.listProvider = listProvider
        this.callback = callback
        this.listProvider?.getListRecyclerView()?.addOnScrollListener(scrollListener)
    }

    fun detach() {
        this.listProvider?.getListRecyclerView()?.removeOnScrollListener(scrollListener)
    }

    @SuppressLint("RestrictedApi")
    fun reportVisibleItems() {
        try {
            val recyclerV = listProvider?.getListRecyclerView()

            val layoutManager = recyclerV?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                //循环判断所有的Item有没有滑动过，排除已经统计过的Item
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val itemIdStr: String = listProvider?.getVideoIdAt(i) ?:""
                    if (!reportedIds.contains(itemIdStr) && !TextUtils.isEmpty(itemIdStr)) {
                        reportedIds.add(itemIdStr)
                        callback.invoke(EventBean(itemIdStr))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearReportedIds() {
        reportedIds.clear()
    }

    @Keep
    data class EventBean(var beanId: String) {
        override fun toString(): String {
            return CipherFacade.decode("") + beanId + ")"
        }
    }
}
