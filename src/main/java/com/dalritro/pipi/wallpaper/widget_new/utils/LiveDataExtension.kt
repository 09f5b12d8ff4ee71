/*
 * Wraps a LiveData in a MediatorLiveData that forwards the first value and then only values
 * differing from the last forwarded one.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

// 返回与原LiveData相同的LiveData，但连续相同的值不重复推送
fun <T> LiveData<T>.distinct(): LiveData<T> {
    val originalLiveData: LiveData<T> = this
    val filteredLiveData = MediatorLiveData<T>()
    filteredLiveData.apply {
        addSource(originalLiveData, object : Observer<T> {
            // The first value is always forwarded, even when it is null.
            private var initialized: Boolean = false
            private var lastValue: T? = null

            override fun onChanged(t: T?) {
                if (!initialized) {
                    initialized = true
                    lastValue = t
                    postValue(t)
                } else if ((t != null || lastValue == null) && (t == lastValue)) {
                    // 值没有变化
                } else {
                    // Two nulls count as equal and are dropped, while a change between null and
                    // non-null is forwarded. Values go through postValue, so delivery happens
                    // later on the main thread, and rapid posts may collapse into the last one.
                    lastValue = t
                    postValue(t)
                }
            }
        })
    }
    return filteredLiveData
}
