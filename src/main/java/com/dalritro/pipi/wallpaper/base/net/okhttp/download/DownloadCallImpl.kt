/*
 * Wraps one file download as a DownloadCall whose outcome reaches callers through three LiveData
 * streams. The constructor builds and configures a task from DownloadManager3. The task's listener
 * turns each overridden callback into a post on the success, failure or progress stream. Nothing
 * runs until 开始 is called, so callers register observers with the chained methods first. 进度 reads
 * completion from the manager or the download database rather than from the streams.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.liulishuo.filedownloader.download.CustomComponentHolder
import com.liulishuo.filedownloader.model.ConnectionModel
import com.liulishuo.filedownloader.util.FileDownloadUtils
import unnamed.CipherFacade
import unnamed.DownloadCall
import unnamed.DownloadListener
import unnamed.DownloadManager3
import unnamed.DownloadResult
import unnamed.DownloadTask2

class DownloadCallImpl(url: String) : DownloadCall<DownloadResult> {

    /**
     * These streams are created lazily on first access. The listener posts to them with postValue,
     * so observers receive values on the main thread, and several posts made before dispatch
     * collapse into the last one.
     */
    private val onSuccess by lazy { MutableLiveData<DownloadResult>() }
    private val onFailure by lazy { MutableLiveData<NetworkError>() }
    private val onProgress by lazy { MutableLiveData<Progress>() }

    /**
     * The target directory comes from encode(url), the library's default save path for that url.
     */
    private val task = DownloadManager3.getInstance().create(url).apply {
        addHeader(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
            .setPriority(800)
            .setRetryTimes(1000)
            .setSpeedLimit(100)
            .setDirectory(encode(url))
            .setAutoRetry(true)
            .setDownloadListener(object : DownloadListener() {
                // A single Progress instance is changed and re-posted for every event, so an
                // observer that keeps an earlier value sees later changes. Paused and pending both
                // report state 0.
                private val progress = Progress()

                override fun onPaused(downloadTask: DownloadTask2?) {
                    onProgress.postValue(progress.apply { state = 0 })
                }

                override fun onPending(downloadTask: DownloadTask2?, soFar: Int, total: Int) {
                    onProgress.postValue(progress.apply { state = 0 })
                }

                override fun onError(downloadTask: DownloadTask2?, e: Throwable?) {
                    onFailure.postValue(NetworkError(e!!))
                    onProgress.postValue(progress.apply { state = 4 })
                }

                override fun onProgress(downloadTask: DownloadTask2?, soFar: Int, total: Int) {
                    onProgress.postValue(progress.apply {
                        state = 3
                        this.soFar = soFar
                        this.total = total
                    })
                }

                override fun onCompleted(downloadTask: DownloadTask2?) {
                    // The result carries the task's target file path. The success value is posted
                    // before the final progress state.
                    onSuccess.postValue(DownloadResult(path = downloadTask!!.targetFilePath))
                    onProgress.postValue(progress.apply { state = 5 })
                }
                override fun onConnected(downloadTask: DownloadTask2?, soFar: Int, total: Int) {
                    onProgress.postValue(progress.apply { state = 2 })
                }
                override fun onStart(downloadTask: DownloadTask2?) {
                    onProgress.postValue(progress.apply { state = 1 })
                }
            })
    }

    /**
     * This only pauses the task. Registered observers stay attached.
     */
    override fun cancel() {
        task.pause()
    }

    /**
     * Each registration method returns this so calls can be chained. The lifecycle variants stop
     * delivery when the owner is destroyed, while the Forever variants keep the observer until it
     * is removed.
     */
    override fun 后面(owner: LifecycleOwner, observer: NetworkObserver<Progress>): DownloadCall<DownloadResult> {
        onProgress.observe(owner, observer)
        return this
    }

    override fun 观察成功(owner: LifecycleOwner, observer: Observer<DownloadResult>): DownloadCall<DownloadResult> {
        onSuccess.observe(owner, observer)
        return this
    }

    override fun 后面上一节(observer: Observer<DownloadResult>): DownloadCall<DownloadResult> {
        onSuccess.observeForever(observer)
        return this
    }

    fun 开始() {
        // Starting only when the task is not running stops repeated calls from starting the same
        // task twice.
        if (task.isRunning().not()) {
            task.start()
        }
    }

    override fun 后面Forever(observer: NetworkObserver<Progress>): DownloadCall<DownloadResult> {
        onProgress.observeForever(observer)
        return this
    }

    fun 正在运行():Boolean = task.isRunning()

    // Falls back to the stored download model when the live total is not known
    fun 进度():Double {
        val id = task.id
        val soFar = DownloadManager3.getInstance().getSoFar(id)
        val total = DownloadManager3.getInstance().total(id)
        // A zero live total would divide by zero, so this path is used only when the manager knows
        // the total. For example, soFar 50 of total 200 returns 0.25.
        if (total != 0L)
            return soFar * 1.0 / total
        val jk = CustomComponentHolder.getImpl().databaseInstance
        val model = jk.find(id)
        if( model != null && model.getTotal() != 0L ) {
            // With one connection, the model's soFar is the progress. With several, the stored
            // connection offsets are summed, but only when the list has exactly one entry per
            // connection; otherwise progress is 0.0. For example, three connections at offsets 10,
            // 20 and 30 of total 120 give 0.5.
            val i = model.getConnectionCount()
            val p: Double
            when {
                i <= 1 -> {
                    p = model.getSoFar().toDouble()
                }
                else -> {
                    val list = jk.findConnectionModel(id)
                    p = if(list != null && list.size == i) {
                        ConnectionModel.getTotalOffset(list).toDouble()
                    }else {
                        0.0
                    }
                }
            }

            return p / model.getTotal()
        }
        // When neither the manager nor the database has a total, 0.0 is returned.
        return 0.0
    }

    override fun 观察Forever(observer: Observer<NetworkError>): DownloadCall<DownloadResult> {
        onFailure.observeForever(observer)
        return this
    }

    override fun 观察(owner: LifecycleOwner, observer: Observer<NetworkError>): DownloadCall<DownloadResult> {
        onFailure.observe(owner, observer)
        return this
    }

    companion object {
        fun encode(s: String): String = FileDownloadUtils.getDefaultSaveFilePath(s)

        fun transform(s: String): String = FileDownloadUtils.generateFileName(s)
    }
}
