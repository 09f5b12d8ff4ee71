/*
 * Listens to one download in a queue of wallpaper downloads. Progress and retries are only logged,
 * while a finished or failed download makes DownloadHelper start the next one from
 * DownloadHelper.queue. The wallpaper is read from the ObjectRef on each callback, so its name and
 * id are whatever the ref holds at that moment.
 */
package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlin.jvm.internal.Ref
import unnamed.CipherFacade
import unnamed.DownloadListener
import unnamed.DownloadTask2

internal class DownloadHelper1(private val wallPaperRef: Ref.ObjectRef<WallPaperBean>) :
    DownloadListener() {
    override fun onError(task: DownloadTask2?, e: Throwable?) {
        Tag.logWithTag(
            CipherFacade.decode("") + wallPaperRef.element.wallpaperName + CipherFacade.decode(""),
            CipherFacade.decode(""),
        )
        // Only the error path drops the id from DownloadHelper.tasks; completion leaves it there.
        DownloadHelper.tasks.remove(wallPaperRef.element.id)
        DownloadHelper.startDownload(DownloadHelper.queue)
    }

    override fun onProgress(task: DownloadTask2?, i: Int, i1: Int) {
        Tag.logWithTag(
            "${
                CipherFacade.decode("")
            }$i/$i1 ${wallPaperRef.element.wallpaperName}",
            CipherFacade.decode(""),
        )
    }

    override fun onStart(task: DownloadTask2?) {

    }

    override fun onRetry(task: DownloadTask2?, i: Int, i1: Int) {
        Tag.logWithTag(
            CipherFacade.decode(""),
            CipherFacade.decode(""),
        )
    }

    override fun onCompleted(task: DownloadTask2?) {
        Tag.logWithTag(
            CipherFacade.decode("") + wallPaperRef.element.wallpaperName,
            CipherFacade.decode(""),
        )
        DownloadHelper.startDownload(DownloadHelper.queue)
    }

    override fun onSpeed(task: DownloadTask2?, i: Int, i1: Int) {

    }

}
