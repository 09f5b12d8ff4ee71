package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

/** State of a network call as EnqueueCallImpl reports it to its observers. */
public enum NetworkState {
    LOADING,
    SUCCESS,
    ERROR
}
