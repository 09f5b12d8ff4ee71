/*
 * An Observer for NetworkState updates that can expose a NetworkLiveData callback; by default it
 * exposes none.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.lifecycle.Observer;

import unnamed.NetworkLiveData;

public interface NetworkObserver<T> extends Observer<T> {

    /**
     * 获取网络请求回调
     */
    default NetworkLiveData<?> getCallback() { return null; }
}
