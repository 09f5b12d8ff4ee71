package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.app.Application
import android.content.Context
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import unnamed.DownloadCallback
import unnamed.DownloadManager3
import unnamed.DownloadTask2
import unnamed.WallPaperSaver

/** Result of saving a wallpaper to the gallery: success, a message and the list position it came from. */
interface DownloadCallBack {
    fun callBack(isSuccess: Boolean, msg: String?, index: Int?)
}

/**
 * Downloads wallpaper files into the place WallPaperModuleHelper.getWallpaperFilePath names:
 * on demand with a callback (DownloadHelper2), a plain file (DownloadHelper3), or one at a time in
 * the background for the items the detail list is about to show (queue + DownloadHelper1).
 */
object DownloadHelper {
    private var app: Application? = null

    // wallpaper id -> its running background task
    val tasks = HashMap<Int, DownloadTask2>()

    // wallpapers waiting for a background download
    val queue = LinkedList<WallPaperBean>()

    fun init(application: Application) {
        app = application
    }

    private fun urlOf(bean: WallPaperBean): String = when {
        !bean.videoUrl.isNullOrEmpty() -> bean.videoUrl!!
        !bean.downloadUrl.isNullOrEmpty() -> bean.downloadUrl!!
        else -> bean.wallpaperImg
    }

    /** Queues [bean] for a background download unless it is on disk or already queued. */
    fun download(bean: WallPaperBean) {
        val context = app ?: return
        if (File(WallPaperModuleHelper.getWallpaperFilePath(context, bean)).exists()) return
        if (tasks.containsKey(bean.id) || queue.any { it.id == bean.id }) return
        queue.add(bean)
        startDownload(queue)
    }

    /** Starts the next queued download when none is running. */
    fun startDownload(queue: LinkedList<WallPaperBean>) {
        val context = app ?: return
        tasks.entries.removeAll { !it.value.isRunning() }
        if (tasks.isNotEmpty()) return
        val next = queue.poll() ?: return
        val ref = Ref.ObjectRef<WallPaperBean>()
        ref.element = next
        val task = DownloadManager3.getInstance().create(urlOf(next))
            .setDirectory(WallPaperModuleHelper.getWallpaperFilePath(context, next))
            .setDownloadListener(DownloadHelper1(ref))
        tasks[next.id] = task
        task.start()
    }

    /** Downloads [bean]'s file now; [callback] hears progress and the result. */
    fun download(context: Context, bean: WallPaperBean, callback: DownloadCallback<WallPaperBean>?) {
        val path = WallPaperModuleHelper.getWallpaperFilePath(context, bean)
        if (File(path).exists()) {
            callback?.onSuccess(bean)
            return
        }
        val prefix = Ref.ObjectRef<String>()
        prefix.element = bean.id.toString()
        callback?.onStart()
        DownloadManager3.getInstance().create(urlOf(bean))
            .setDirectory(path)
            .setDownloadListener(DownloadHelper2(prefix, bean, callback))
            .start()
    }

    /** Downloads [url] to [path]; [callback] gets the path back. */
    fun downloadFile(url: String?, path: String, callback: DownloadCallback<String>?) {
        if (url.isNullOrEmpty()) {
            callback?.onFailed()
            return
        }
        DownloadManager3.getInstance().create(url)
            .setDirectory(path)
            .setDownloadListener(DownloadHelper3(callback, path))
            .start()
    }

    /** Saves [bean] to the gallery: the image of a static wallpaper, the video of a dynamic one. */
    fun downloadWallpaper(activity: Activity, bean: WallPaperBean, callBack: DownloadCallBack?, position: Int) {
        val listener = object : WallPaperSaver.SaveCallback {
            override fun onProgress(progress: Int, total: Int) {}

            override fun onComplete() {
                activity.runOnUiThread { callBack?.callBack(true, null, position) }
            }

            override fun onError() {
                activity.runOnUiThread { callBack?.callBack(false, null, position) }
            }
        }
        if (bean.videoUrl.isNullOrEmpty()) {
            WallPaperSaver.saveBigImage(activity, bean, listener)
        } else {
            WallPaperSaver.saveWallPaper(activity, bean, listener)
        }
    }

    /** Stops the background downloads and forgets the queue. */
    fun clearDownloads() {
        queue.clear()
        tasks.values.forEach { it.pause() }
        tasks.clear()
    }
}
