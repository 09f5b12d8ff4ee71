/*
 * Relays one wallpaper download to an optional DownloadCallback. Progress passes the two counts as
 * received, completion returns the same bean given at construction, and an error calls onFailed
 * without the exception. Every event except start and speed is also logged with a prefix read from
 * the ObjectRef at that moment, so a prefix changed after construction still shows up.
 */
package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlin.jvm.internal.Ref
import unnamed.CipherFacade
import unnamed.DownloadCallback
import unnamed.DownloadListener
import unnamed.DownloadTask2

internal class DownloadHelper2(
    private val prefixRef: Ref.ObjectRef<String>,
    private val bean:
    WallPaperBean,
    private val callback: DownloadCallback<WallPaperBean>?
) : DownloadListener() {
    override fun onError(task: DownloadTask2?, e: Throwable?) {
        Tag.logWithTag(
            prefixRef.element + CipherFacade.decode("") + bean.wallpaperName + " ",
            CipherFacade.decode(""),
        )
        callback?.onFailed(
        )
    }

    override fun onProgress(task: DownloadTask2?, i: Int, i1: Int) {
        Tag.logWithTag(
            prefixRef.element + CipherFacade.decode("") + "$i/$i1" + CipherFacade.decode("") + bean.wallpaperName,
            CipherFacade.decode(""),
        )
        // With a null callback, progress, success and failure only produce log lines.
        callback?.onProgress(
            i,
            i1
        )
    }

    override fun onStart(task: DownloadTask2?) {

    }

    override fun onRetry(task: DownloadTask2?, i: Int, i1: Int) {
        Tag.logWithTag(
            prefixRef.element + CipherFacade.decode(""),
            CipherFacade.decode(""),
        )
    }

    override fun onCompleted(task: DownloadTask2?) {
        Tag.logWithTag(
            prefixRef.element + CipherFacade.decode("") + bean.wallpaperName,
            CipherFacade.decode(""),
        )
        callback?.onSuccess(
            bean
        )
    }

    override fun onSpeed(task: DownloadTask2?, i: Int, i1: Int) {

    }

}
