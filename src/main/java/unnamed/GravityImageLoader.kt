/*
 * Downloads the image and optional mask files of a GravityBean's image groups into a cache
 * directory and reports to a MagicPreviewView when they are all present or when one fails.
 * startDownload clears the task list and queues only files missing on disk. It then either reports
 * completion at once or hands the tasks to a TaskQueue with one retry. Each completed task lowers
 * the shared pendingCount, and reaching zero reports completion for mCurrentBean.
 */
package unnamed

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.io.File

class GravityImageLoader(private val mCallback: MagicPreviewView) : DownloadListener() {
    //当前正在下载的壁纸
    private var mCurrentBean: GravityBean? = null

    //当前正在下载的壁纸保存在本地中文件路径
    private var pathPrefix = WallPaperModuleHelper.getAppCacheQuaternaryPath()

    //剩余的需要下载任务，当减到0的时候，则认为都下载完了
    private var pendingCount = 0
    //所有的下载任务
    private val pendingTasks: ArrayList<DownloadTask2> = ArrayList()

    fun startDownload(bean: GravityBean?) {
        if (bean == null) {
            // With no bean there is no id to report, so -1 is passed instead.
            mCallback.onDownloadFailed(-1)
            return
        }
        mCurrentBean = bean
        val queue = TaskQueue(this)
        // File names are built as cache path, bean id, "_", group index, then a suffix. For
        // example, id 12 and index 3 give a name ending in 12_3 plus the suffix.
        pathPrefix = WallPaperModuleHelper.getAppCacheQuaternaryPath() + bean.id.toString() + "" + "_"
        pendingTasks.clear()

        queueGroupImages(bean)


        // If every file is already cached, nothing was counted, so completion is reported
        // synchronously and the queue is never started.
        if (pendingCount <= 0) {
            mCallback.onDownloadFinished(bean.id)
            return
        }




        queue.prepare()
        queue.setRetryCount(1)
        queue.setTasks(pendingTasks)
        queue.start()
    }

    private fun queueDownloadIfAbsent(
        outList: ArrayList<DownloadTask2>,
        path: String,
        url: String,
        id: Int
    ) {
        // Only files actually queued raise pendingCount, which keeps it equal to the number of
        // onCompleted calls expected.
        if (!File(path).exists()) {
            pendingCount++
            val task = DownloadManager3.getInstance()
                .create(url)
                .setTag(id)
                .setPath(path)
            outList.add(task)
        }
    }

    private fun queueGroupImages(bean: GravityBean) {

        // A bean without image groups queues nothing and falls through to the immediate-completion
        // path.
        val groups = bean.imageGroup ?: return
        var i = 0

        while (i < groups.size) {
            val group = groups[i]
            queueDownloadIfAbsent(
                pendingTasks,
                pathPrefix + group.index + CipherFacade.cipher(""),
                group.imgUrl!!,
                bean.id
            )


            // A null or empty maskUrl adds no task, whereas imgUrl is required to be non-null.
            if (!TextUtils.isEmpty(group.maskUrl)) {
                queueDownloadIfAbsent(
                    pendingTasks,
                    pathPrefix + group.index + CipherFacade.cipher(""),
                    group.maskUrl!!,
                    bean.id
                )
            }

            i++
        }
    }

    override fun onStart(task: DownloadTask2?) {
    }

    override fun onProgress(task: DownloadTask2?, id: Int, progress: Int) {
    }

    override fun onRetry(task: DownloadTask2?, id: Int, retryMaxCount: Int) {
    }

    override fun onPaused(task: DownloadTask2?) {
    }

    override fun onCompleted(task: DownloadTask2?) {
        // Each finished task counts down once. For example, three queued files report completion
        // only after the third callback.
        pendingCount--
        if (pendingCount == 0) {
            mCallback.onDownloadFinished(mCurrentBean!!.id)
        }
    }

    override fun onError(task: DownloadTask2?, e: Throwable?) {
        // One failed task reports failure for the whole wallpaper, and pendingCount is left
        // unchanged.
        mCallback.onDownloadFailed(mCurrentBean!!.id)
    }
}
