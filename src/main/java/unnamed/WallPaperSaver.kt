/*
 * Copies image and video bytes into the shared media store so they appear in the gallery,
 * reporting through SaveCallback. Each save first inserts a media record, then streams the bytes
 * into the Uri the content resolver returned. saveWallPaper reuses a local file when one exists.
 * Otherwise, and always in saveBigImage, the file is fetched with DownloadManager3 and the save
 * continues from its completion callback. The actual write always runs on ThreadUtils' IO pool.
 * The existence checks scan the whole media table and compare each row's column value against the
 * given name.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * 作用:将图片、视频保存到系统相册
 */
object WallPaperSaver {

    /**
     * 在相册中插入一条图片记录
     *
     * @param url 文件名
     * @return 插入后的 Uri
     */
    private fun insertImage(context: Context, url: String): Uri? {
        // All column keys come from CipherFacade.decode. Only the location value depends on the
        // API level: from Android 10 it is the bare Pictures directory name, and before that it is
        // an absolute path of external storage root, Pictures and the file name.
        val cv = ContentValues()
        cv.put(CipherFacade.decode(""), url)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //Android 10 以上版本
            cv.put(CipherFacade.decode(""), Environment.DIRECTORY_PICTURES)
        } else {
            cv.put(
                CipherFacade.decode(""),
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + url
            )
        }
        // Returns null when the resolver refuses the insert. The writers treat that as nothing to
        // do and return without calling any callback.
        return context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            cv
        )
    }

    /**
     * 在相册中插入一条视频记录
     *
     * @param context   上下文
     * @param imagePath 视频文件名
     * @return 插入后的 Uri
     */
    private fun insertVideo(context: Context, imagePath: String): Uri? {
        val cv = ContentValues()
        cv.put(CipherFacade.decode(""), imagePath)
        // Unlike insertImage, one extra pair whose key and value both come from
        // CipherFacade.decode is stored here.
        cv.put(CipherFacade.decode(""), CipherFacade.decode(""))
        // Same API-level split as insertImage, but with the Movies directory in place of Pictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cv.put(CipherFacade.decode(""), Environment.DIRECTORY_MOVIES)
        } else {
            cv.put(
                CipherFacade.decode(""),
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + imagePath
            )
        }
        return context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            cv
        )
    }

    /**
     * 判断一个图片是否已存在于相册
     */
    private fun imageExists(context: Context, imageName: String): Boolean {
        var result = false
        try {
            // Queries every row with no projection or selection, so the cost grows with the size
            // of the media library. A null cursor makes the !! below throw, and the catch turns
            // that into false.
            val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )
            val index = cursor!!.getColumnIndex(CipherFacade.decode(""))
            var dataPath: String
            while (cursor.moveToNext()) {
                dataPath = cursor.getString(index)
                // Matches when the stored value occurs anywhere inside imageName, not only on
                // equality. The first hit ends the scan.
                if (imageName.contains(dataPath)) {
                    result = true
                    break
                }
            }
        } catch (e: Exception) {
            // Any exception during the query or scan is only printed, and the method then reports
            // false.
            e.printStackTrace()
        }
        return result
    }

    /**
     * 判断一个视频是否已存在于相册
     */
    private fun videoExists(context: Context, imageName: String): Boolean {
        // Same full-table scan and containment test as imageExists, but over the video table.
        var result = false
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )
            val index = cursor!!.getColumnIndex(CipherFacade.decode(""))
            var dataPath: String
            while (cursor.moveToNext()) {
                dataPath = cursor.getString(index)
                if (imageName.contains(dataPath)) {
                    result = true
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 在后台线程把视频流保存到手机相册
     *
     * @param context        上下文
     * @param resUrl         视频输入流
     * @param fileName       文件名
     * @param onSaveListener 回调
     */
    private fun saveImageInBackground(
        context: Context?,
        resUrl: InputStream?,
        fileName: String,
        onSaveListener: SaveCallback
    ) {
        // Submits writeVideoStream, so the stream is stored as a video record under Movies. The
        // call returns before any writing starts.
        ThreadUtils.getIoPool().submit {
            writeVideoStream(context, resUrl, fileName, onSaveListener)
        }
    }

    /**
     * 后台线程相册写入方法
     */
    fun writeStreamInBackground(
        context: Context?,
        resUrl: InputStream?,
        fileName: String,
        onSaveListener: SaveCallback
    ) {
        // Queues writeImageStream and returns at once. The outcome arrives only through the
        // callback, which is invoked on the pool thread.
        ThreadUtils.getIoPool().submit {
            writeImageStream(context, resUrl, fileName, onSaveListener)
        }
    }

    /**
     * 回调的接口
     */
    interface SaveCallback {
        fun onProgress(progress: Int, total: Int)
        fun onComplete()
        fun onError()
    }

    /**
     * 判断一个文件是否存在与相册
     * true表示存在。
     * @param context
     * @param fileName   文件名
     * @param type 视频 0 图片 1
     */
    fun isMediaExists(context: Context, fileName: String, type: Int): Boolean {
        // Any type other than 0 or 1 returns false without a query.
        return when (type) {
            1 -> imageExists(context, fileName)
            0 -> videoExists(context, fileName)
            else -> false
        }
    }

    /**
     * 从url中获取文件名
     */
    private fun stripPath(s: String?): String {
        // Returns the substring starting at the first occurrence of a decoded marker, with the
        // marker included. A null input, or a missing marker (indexOf gives -1 and substring
        // throws), lands in the catch and yields an empty string, which callers concatenate as it
        // is.
        return try {
            val start = s!!.indexOf(CipherFacade.decode(""))
            val realPath = s.substring(start)
            Log.i(CipherFacade.decode(""), CipherFacade.decode("") + realPath)
            realPath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 把图片流写入相册
     */
    private fun writeImageStream(
        context: Context?,
        resUrl: InputStream?,
        fileName: String,
        onSaveListener: SaveCallback
    ) {
        // A missing context, a missing stream or an empty name ends the call silently: no record
        // is inserted and no callback fires.
        if (context == null || resUrl == null || TextUtils.isEmpty(fileName)) return
        val insertUri = insertImage(context, fileName) ?: return
        var os: OutputStream? = null
        try {
            os = context.contentResolver.openOutputStream(insertUri)
            // Copies in chunks of at most 1024 bytes until read returns -1, flushing after each
            // chunk. With full reads, a 2500-byte stream takes writes of 1024, 1024 and 452 bytes.
            val bytes = ByteArray(1024)
            var len: Int
            do {
                len = resUrl.read(bytes)
                if (len != -1) {
                    // openOutputStream may return null. The !! then throws inside the try, and the
                    // error callback fires.
                    os!!.write(bytes, 0, len)
                    os.flush()
                }
            } while (len != -1)
            // The writer closes the caller's input stream as well as its own output. Both closes
            // and onComplete run only after the full copy has finished.
            resUrl.close()
            os!!.close()
            onSaveListener.onComplete()
        } catch (e: Exception) {
            // Any failure after the insert reports onError. The media record created above is not
            // deleted here.
            onSaveListener.onError()
            Log.d(CipherFacade.decode(""), e.localizedMessage)
        }
    }

    /**
     * 把视频流写入相册
     */
    private fun writeVideoStream(
        context: Context?,
        resUrl: InputStream?,
        fileName: String,
        onSaveListener: SaveCallback
    ) {
        // Same flow as writeImageStream, except that the record is created through insertVideo.
        if (context == null || resUrl == null || TextUtils.isEmpty(fileName)) return
        val insertUri = insertVideo(context, fileName) ?: return
        var os: OutputStream? = null
        try {
            os = context.contentResolver.openOutputStream(insertUri)
            val bytes = ByteArray(1024)
            var len: Int
            do {
                len = resUrl.read(bytes)
                if (len != -1) {
                    os!!.write(bytes, 0, len)
                    os.flush()
                }
            } while (len != -1)
            resUrl.close()
            os!!.close()
            onSaveListener.onComplete()
        } catch (e: Exception) {
            onSaveListener.onError()
            Log.d(CipherFacade.decode(""), e.localizedMessage)
        }
    }

    fun saveWallPaper(context: Context?, imageDataEntity: WallPaperBean, onSaveListener: SaveCallback) {
        // context!! throws at once for a null context, before any background work is queued.
        val filePath = WallPaperModuleHelper.getWallpaperFilePath(context!!, imageDataEntity)
        val file = File(filePath)
        // A file already at this path is reused without downloading. The saved name is the entry
        // id plus a decoded suffix.
        if (file.exists()) {
            try {
                // A FileNotFoundException is only printed here, so the caller receives no callback
                // in that case.
                saveImageInBackground(context, FileInputStream(file), imageDataEntity.id.toString() + CipherFacade.decode(""), onSaveListener)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        } else {
            // The download target is passed as the directory setting, and the save resumes in
            // onCompleted.
            DownloadManager3.getInstance()
                .setUrl(imageDataEntity.downloadUrl)
                .setDirectory(filePath)
                .setDownloadListener(object : DownloadListener() {
                    override fun onCompleted(task: DownloadTask2?) {
                        // Existence is checked again after the download. If the file is absent,
                        // the caller gets neither onComplete nor onError.
                        val localFile = File(filePath)
                        if (localFile.exists()) {
                            try {
                                saveImageInBackground(
                                    context,
                                    FileInputStream(localFile),
                                    imageDataEntity.id.toString() + CipherFacade.decode(""),
                                    onSaveListener
                                )
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onPaused(task: DownloadTask2?) {
                    }

                    // Download progress is passed straight to the caller. The local-file branch
                    // above never calls onProgress.
                    override fun onProgress(task: DownloadTask2?, progress: Int, total: Int) {
                        onSaveListener.onProgress(progress, total)
                    }

                    override fun onError(task: DownloadTask2?, e: Throwable?) {
                        onSaveListener.onError()
                    }
                })
                .start()
        }
    }

    fun saveBigImage(context: Context?, imageDataEntity: WallPaperBean, onSaveListener: SaveCallback) {
        // Always downloads without checking for a local copy. The target is the cache
        // subdirectory, a separator, the entry id and the stripPath result of the chosen URL.
        val subPath = WallPaperModuleHelper.getCacheSubDirPath(context!!)
        val imageGroup = imageDataEntity.imageGroup
        // The first entry of a non-empty imageGroup takes precedence over wallpaperImg. A null
        // first entry makes !! throw before any download starts.
        val imgUrl =
            if (imageGroup != null && imageGroup.size > 0) imageGroup[0]!!.img_url else imageDataEntity.wallpaperImg
        val filePath: String = subPath + File.separator + imageDataEntity.id + stripPath(imgUrl)
        DownloadManager3.getInstance()
            .setUrl(imgUrl)
            .setDirectory(filePath)
            .setDownloadListener(object : DownloadListener() {
                // Progress is not forwarded here, so callers of saveBigImage never receive
                // onProgress.
                override fun onProgress(task: DownloadTask2?, progress: Int, total: Int) {
                }

                override fun onError(task: DownloadTask2?, e: Throwable?) {
                    onSaveListener.onError()
                }

                override fun onPaused(task: DownloadTask2?) {
                }

                override fun onCompleted(task: DownloadTask2?) {
                    val localFile = File(filePath)
                    if (localFile.exists()) {
                        try {
                            val fileInputStream = FileInputStream(localFile)
                            // Goes through writeStreamInBackground, so the file becomes an image
                            // record. Its name is built from wallpaperImg even when the download
                            // used an imageGroup URL.
                            writeStreamInBackground(
                                context,
                                fileInputStream,
                                imageDataEntity.id.toString() + CipherFacade.decode("") + stripPath(
                                    imageDataEntity.wallpaperImg
                                ),
                                onSaveListener
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            .start()
    }

}
