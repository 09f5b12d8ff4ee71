/*
 * Forwards a download's progress, failure and completion to an optional callback and reports the
 * fixed value string on success. Start, speed and retry are ignored, and nothing happens when the
 * callback is null.
 */
package com.dalritro.pipi.wallpaper.detail

import unnamed.DownloadCallback
import unnamed.DownloadListener
import unnamed.DownloadTask2

class DownloadHelper3(private val callback: DownloadCallback<String>?, private val value: String) : DownloadListener() {
    override fun onError(task: DownloadTask2?, e: Throwable?) {
        callback?.onFailed()
    }

    override fun onSpeed(task: DownloadTask2?, i: Int, i1: Int) {

    }

    override fun onStart(task: DownloadTask2?) {

    }

    override fun onRetry(task: DownloadTask2?, i: Int, i1: Int) {

    }

    override fun onProgress(task: DownloadTask2?, i: Int, i1: Int) {
        callback?.onProgress(
            i,
            i1
        )
    }

    override fun onCompleted(task: DownloadTask2?) {
        callback?.onSuccess(
            value
        )
    }

}
