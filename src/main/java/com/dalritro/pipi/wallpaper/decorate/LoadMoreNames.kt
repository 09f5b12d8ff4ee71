package com.dalritro.pipi.wallpaper.decorate

import com.chad.library.adapter.base.module.BaseLoadMoreModule

// Other names the decoration list uses for the load-more module's members.

/** How many items before the end loading the next page starts ([BaseLoadMoreModule.preLoadNumber]). */
var BaseLoadMoreModule.preloadItemCount: Int
    get() = preLoadNumber
    set(value) {
        preLoadNumber = value
    }

/** Runs [onLoadMore] when the list asks for its next page. */
fun BaseLoadMoreModule.setOnLoadMore(onLoadMore: () -> Unit) = setOnLoadMoreListener { onLoadMore() }
