/*
 * Reports each item of a RecyclerView that uses a LinearLayoutManager once, when the item is fully
 * visible vertically. A check runs on every scroll, and once about a frame after attachTo. Each
 * check walks the visible positions and calls onItemChecked for each fully shown one. It then asks
 * getExposureCandidate for a flag and a key, and fires onItemExposed only when the flag is true
 * and the key is new. Keys are remembered until resetExposure clears them. Subclasses supply data
 * by overriding any link of the hook chain; by default itemCount is 0, so nothing is reported.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ItemExposureOnScrollListener<T : Any> : RecyclerView.OnScrollListener() {
    /**
     * Keys compare by equality, so two positions yielding equal keys are reported once.
     */
    private val exposedItems = hashSetOf<T>()

    private fun isItemExposed(index: Int, view: RecyclerView, manager: LinearLayoutManager): Boolean {
        val itemView = manager.findViewByPosition(index) ?: return false
        val visibleRect = Rect()
        // Only height is compared, so an item clipped sideways but shown at full height still
        // counts.
        return itemView.getGlobalVisibleRect(visibleRect) && visibleRect.height() >= itemView.height
    }

    private fun refreshItemExposure(view: RecyclerView) {
        // With any other layout manager the check silently does nothing.
        val manager = view.layoutManager as? LinearLayoutManager ?: return
        val start = manager.findFirstVisibleItemPosition()
        val end = manager.findLastVisibleItemPosition()
        (start..end).asSequence()
                .filter { it < itemCount() }
                .filter { isItemExposed(it, view, manager) }
                .forEach {
                    val (necessary, exposure) = getExposureCandidate(it)
                    onItemChecked(it)
                    if (necessary && exposure != null && exposedItems.contains(exposure).not()) {
                        onItemExposed(it, exposure)
                        exposedItems.add(exposure)
                    }
                }
    }

    // item首次曝光时回调
    abstract fun onItemExposed(position: Int, item: T)

    // 用于构建T;返回的第一个boolean,代表是否“必要”曝光
    open fun getExposureCandidate(position: Int): Pair<Boolean, T?> = getExposureState(position)

    // 用于通知该item“被”检查曝光,不一定会构建T
    open fun onItemChecked(position: Int) = Unit

    open fun itemCount(): Int = getItemCount()

    // The lists' other names for the two hooks above
    open fun getExposureState(index: Int): Pair<Boolean, T?> = checkExposure(index)
    /**
     * Each default delegates to the next, ending in (false, null) and a count of 0.
     */
    open fun checkExposure(position: Int): Pair<Boolean, T?> = checkItemVisible(position)
    open fun checkItemVisible(position: Int): Pair<Boolean, T?> = Pair(false, null)
    open fun getItemCount(): Int = getCount()
    open fun getCount(): Int = 0

    /** Starts watching [view]'s scrolling. */
    fun attachTo(view: RecyclerView) {
        view.addOnScrollListener(this)
        // The delayed first pass reports items already on screen before any scroll happens.
        postRefreshItemExposure(view)
    }

    /**
     * Both aliases only clear remembered keys; a new report needs a later scroll or
     * postRefreshItemExposure.
     */
    fun reset() = resetExposure()
    fun refreshExposure() = resetExposure()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        refreshItemExposure(recyclerView)
    }

    fun resetExposure() {
        exposedItems.clear()
    }

    fun postRefreshItemExposure(view: RecyclerView) {
        // 约一帧后再刷新
        view.postDelayed({ refreshItemExposure(view) }, 16)
    }

}
