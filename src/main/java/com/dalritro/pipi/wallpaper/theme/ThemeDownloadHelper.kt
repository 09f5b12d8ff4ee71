/*
 * Downloads a theme's widget covers, wallpapers and app entries into a per-theme folder under the
 * external cache directory, then copies every listed file into the device's MediaStore image
 * collection. The companion builders turn theme data into DownloadItem lists. startDownload queues
 * only the files not yet on disk and runs them one at a time. Each completed download lowers the
 * remaining count; when it reaches zero, each item is copied to the gallery on the IO pool. Once
 * every copy has reported, the progress bar is hidden and the callback runs on the main thread.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger
import unnamed.CipherFacade
import unnamed.DownloadItem
import unnamed.DownloadListener
import unnamed.DownloadManager3
import unnamed.DownloadTask2
import unnamed.ResultCallback
import unnamed.TaskQueue

/**
 * The items list is used twice: first as download targets, then as the source files for the
 * gallery copies.
 */
class ThemeDownloadHelper(var items: ArrayList<DownloadItem>, var callback: ResultCallback<Int>) {

    // number of downloads still pending before the gallery insert starts
    var remaining = 0

    companion object {
        /**
         * Adds one item per widget, then one per wallpaper, in that order; a null cover URL
         * becomes an empty string. For theme id 7 and widget "clock", the name starts with
         * "7_clock" and the path ends in a folder containing the theme id.
         */
        fun buildThemeTargets(context: Context, themeBean: ThemeBean): ArrayList<DownloadItem> {
            val out = ArrayList<DownloadItem>()
            // widgets cover images
            themeBean.widgets?.forEach { w ->
                out.add(
                    DownloadItem(
                        url = w.coverUrl ?: "",
                        path = context.externalCacheDir?.absolutePath + File.separator + CipherFacade.decode("") + File.separator + CipherFacade.decode("") + themeBean.id + File.separator + w.name + CipherFacade.decode(""),
                        name = "" + themeBean.id + "_" + w.name + CipherFacade.decode("")
                    )
                )
            }
            // wallpapers
            themeBean.wps?.forEach { wp ->
                out.add(
                    DownloadItem(
                        url = wp.wpUrl,
                        path = context.externalCacheDir?.absolutePath + File.separator + CipherFacade.decode("") + File.separator + CipherFacade.decode("") + themeBean.id + File.separator + wp.wpId + CipherFacade.decode(""),
                        name = "" + themeBean.id + "_" + wp.wpId + CipherFacade.decode("")
                    )
                )
            }
            return out
        }

        /**
         * Builds the same path and name layout as the theme targets, with the app label in place
         * of the widget name.
         */
        fun buildAppTargets(context: Context, apps: ArrayList<AppInfoBean>, themeBean: ThemeBean): ArrayList<DownloadItem> {
            val out = ArrayList<DownloadItem>()
            apps.forEach { app ->
                out.add(
                    DownloadItem(
                        url = app.url ?: "",
                        path = context.externalCacheDir?.absolutePath + File.separator + CipherFacade.decode("") + File.separator + CipherFacade.decode("") + themeBean.id + File.separator + app.label + CipherFacade.decode(""),
                        name = "" + themeBean.id + "_" + app.label + CipherFacade.decode("")
                    )
                )
            }
            return out
        }
    }

    /**
     * Only onError and onCompleted act; onError just hides the progress bar.
     */
    private fun createDownloadListener(): DownloadListener {
        return object : DownloadListener() {
            override fun onStart(task: DownloadTask2?) {}
            override fun onConnected(task: DownloadTask2?, total: Int, isResume: Int) {}
            override fun onProgress(task: DownloadTask2?, current: Int, total: Int) {}
            override fun onPending(task: DownloadTask2?, current: Int, total: Int) {}
            override fun onError(task: DownloadTask2?, e: Throwable?) { AppManager.hideProgressBar() }
            override fun onCompleted(task: DownloadTask2?) {
                Tag.logWithTag(CipherFacade.decode("") + task?.url)
                // Counts down from the task count set in startDownload. With 3 tasks, the third
                // completion reaches zero and starts the gallery insert.
                remaining -= 1
                if (remaining == 0) {
                    Tag.logWithTag(CipherFacade.decode(""))
                    executeInsertImg()
                }
            }
        }
    }

    /**
     * Copies every item, including files that were already cached and not downloaded again.
     */
    private fun executeInsertImg() {

        // Atomic because the copy results arrive from IO pool threads.
        val count = AtomicInteger()

        val interCallBack = object : ResultCallback<Int> {
            override fun call(code: Int) {
                val done = count.incrementAndGet()
                Tag.logWithTag(CipherFacade.decode("") + done + CipherFacade.decode("") + items.size)
                // Both 200 and 500 results count. With 4 items, the fourth report triggers
                // completion on whichever thread sends it. The result codes are not forwarded, and
                // the final call passes 200.
                if (done >= items.size) {
                    runOnMain {
                        AppManager.hideProgressBar()
                        callback.call(200)
                    }
                }
            }
        }

        items.forEach { item ->
            val inputStream = FileInputStream(item.path)
            copyImage2Gallery(inputStream, item.name, interCallBack)
        }
    }

    private fun copyImage2Gallery(inputStream: InputStream, name: String, callBack: ResultCallback<Int>) {
        val context = MainApplication.appInstance?.applicationContext
        // Returns at once; the copy and its callback run on an IO pool thread.
        ThreadUtils.getIoPool().submit {
            copyStreamToGallery(context, inputStream, name, callBack)
        }
    }

    fun startDownload() {
        val tasks = buildDownloadTasks(items)
        Tag.logWithTag(CipherFacade.decode("") + tasks.size)
        // If every file is already cached, the gallery copy starts at once and no progress bar is
        // shown.
        if (tasks.size <= 0) {
            executeInsertImg()
            // callback 在计数到达后由 executeInsertImg 内部触发
        } else {
            AppManager.showProgressBar(CipherFacade.decode(""))
            // Set before the queue starts, so completions count down from the correct total.
            remaining = tasks.size
            val taskQueue = TaskQueue(createDownloadListener())
            taskQueue.prepare()
            // Runs one download at a time.
            taskQueue.concurrency = 1
            taskQueue.addTasks(tasks)
            taskQueue.start()
        }
    }

    private fun buildDownloadTasks(items: ArrayList<DownloadItem>): ArrayList<DownloadTask2> {
        val out = ArrayList<DownloadTask2>()
        items.forEach { item ->
            val file = File(item.path)
            // An existing file at the item's path is treated as already downloaded.
            if (!file.exists()) {
                val task = DownloadManager3.getInstance().createTask(item.url).setDirectory(item.path)
                out.add(task)
            }
        }
        return out
    }

    private fun copyStreamToGallery(context: Context?, inputStream: InputStream?, name: String, callBack: ResultCallback<Int>) {
        // Failures still report 500, so the shared counter keeps advancing.
        if (context == null || inputStream == null || TextUtils.isEmpty(name)) {
            callBack.call(500)
            return
        }

        // Creates the MediaStore entry first, then writes the bytes into the returned URI.
        val uri = insertImageToGallery(name)
        if (uri == null) {
            callBack.call(500)
            return
        }

        try {
            val outStream = context.contentResolver.openOutputStream(uri)
            val buffer = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks and flushes after each one, until read returns -1.
            while (true) {
                len = inputStream.read(buffer)
                if (len != -1) {
                    outStream!!.write(buffer, 0, len)
                    outStream.flush()
                }
                if (len == -1) break
            }
            inputStream.close()
            outStream!!.close()
            callBack.call(200)
        } catch (e: Exception) {
            callBack.call(500)
        }
    }

    /**
     * The name is always stored. On Android Q and later, a second value holds the Pictures
     * directory name; on older versions it holds an absolute path under the external storage
     * root's Pictures folder. Returns null if the application context is missing or the insert
     * fails.
     */
    private fun insertImageToGallery(name: String): Uri? {
        val context = MainApplication.appInstance?.applicationContext
        val values = ContentValues()
        values.put(CipherFacade.decode(""), name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(CipherFacade.decode(""), Environment.DIRECTORY_PICTURES)
        } else {
            val imagePath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + name
            values.put(CipherFacade.decode(""), imagePath)
        }
        return context?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }
}
