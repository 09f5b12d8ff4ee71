package com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces

/** State a loading view shows (ViewStateObserver maps the network state onto it). */
enum class ViewState {
    LOADING,
    NORMAL,
    ERROR
}
