/*
 * Holds the state for a QR-code wallpaper detail screen. It renders a container view into a
 * bitmap, writes that bitmap as a PNG to a path built from the current qrCodeBean, and reports the
 * outcome as a SaveResult. download captures the view first, then shows a loading popup while
 * saveBitmap runs, and posts the result to the LiveData. saveViewBitmap uses the same capture and
 * write steps but targets the cache path and returns the result straight to its suspending caller.
 * The class also keeps container view state, decides whether an ad may show, and sends tracking
 * events tagged with the bean's id.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.vm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.impl.LoadingPopupView
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeLoadingDialog
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WallPaperSaver

class QRCodeWpDetailVM : ViewModel() {

    /**
     * filePath stays empty on every failure and holds the written file's path on success.
     */
    data class SaveResult(
        val result: Boolean,
        val filePath: String = ""
    )

    private val mutableResultLiveData = MutableLiveData<SaveResult>()

    /**
     * Stays null until saveViewState runs; while it is null, restoreViewState leaves the container
     * unchanged.
     */
    private var viewState: WallpaperQRContainerState? = null
    private var loaded = false

    var media: LocalMedia? = null
    var qrCodeBean: QRCodeWpBean? = null

    fun getResultLiveData(): LiveData<SaveResult> = mutableResultLiveData

    fun saveViewState(container: WallpaperQRContainer) {
        viewState = container.viewState
    }

    fun restoreViewState(container: WallpaperQRContainer) {
        viewState?.let { container.viewState = it }
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out.
     * Clearing to transparent first keeps areas the view does not paint transparent in the saved
     * PNG.
     */
    private fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { canvas ->
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            view.draw(canvas)
        }
        return bitmap
    }

    fun reportEvent(eventType: String, eventPage: String, eventSource: String) {
        // When qrCodeBean is null the event is still sent, with the id "0".
        val qrCodeId = (qrCodeBean?.id ?: 0).toString()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                eventType,
                eventPage,
                eventSource,
                qrCodeId
            )
        )
    }

    fun reportMediaEvent(eventPage: String, eventSource: String) {
        val eventType = CipherFacade.keyedTransform(if (media != null) "" else "")
        val qrCodeId = (qrCodeBean?.id ?: 0).toString()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                eventType,
                eventPage,
                eventSource,
                qrCodeId
            )
        )
    }

    /**
     * Sends nothing once loaded is true.
     */
    fun reportOnceIfNeeded() {
        if (loaded) return
        reportMediaEvent("", CipherFacade.keyedTransform(""))
    }

    /**
     * Returns true only when the ad manager allows ads, the user holds none of the three VIP
     * levels, and either the channel check for 288 matches or no free count remains. For example,
     * a non-VIP user who still has free uses on a channel that does not match gets false.
     */
    fun canShowAd(): Boolean {
        if (AdManager.shouldShowAd()) {
            if (!AppManager.hasBasicVip() && !AppManager.hasSuperVip() && !AppManager.hasPremiumVip() &&
                (AppManager.matchesChannel(288) || !WallPaperModuleHelper.hasRemainingFreeCount())
            ) {
                return true
            }
        }
        return false
    }

    fun reloadModule() {
        WallPaperModuleHelper.consumeFreeCount()
    }

    /**
     * The view is drawn into a bitmap on the calling thread before the coroutine starts, because
     * view drawing belongs on the UI thread.
     */
    fun download(areaView: View) {
        val bitmap = captureView(areaView)

        viewModelScope.launch {
            val saveResult = areaView.context.withLoading {
                saveBitmap(areaView.context, bitmap, isDownload = true)
            }

            if (saveResult.result) {
                postResult(saveResult)
            } else {
                postEmptyResult()
            }
        }
    }

    /**
     * Writes to the cache path instead of the save path. It skips the WallPaperSaver step and does
     * not consume a free count.
     */
    suspend fun saveViewBitmap(view: View): SaveResult {
        val bitmap = captureView(view)
        return saveBitmap(view.context, bitmap, isDownload = false)
    }

    // Shows a loading popup on the main thread while the task runs in the background.
    suspend fun <T> Context.withLoading(
        showLoading: (Context) -> LoadingPopupView = { QRCodeLoadingDialog.createLoadingView(it) },
        task: suspend () -> T,
    ): T = withContext(Dispatchers.Main) {
        // The popup is created on the main thread whatever dispatcher the caller uses. The popup
        // is dismissed on both success and exception before the result returns or the exception is
        // rethrown.
        val loadingView = showLoading(this@withLoading)

        try {
            val result = withContext(Dispatchers.Default) {
                task()
            }
            loadingView.dismiss()
            result
        } catch (e: Exception) {
            loadingView.dismiss()
            throw e
        }
    }

    /**
     * postValue lets this run from any thread. Only a successful save reaches here and consumes a
     * free count.
     */
    private fun postResult(result: SaveResult) {
        mutableResultLiveData.postValue(result)
        reloadModule()
    }

    private fun postEmptyResult() {
        mutableResultLiveData.postValue(SaveResult(result = false))
    }

    /**
     * Relies on qrCodeBean being non-null, which saveBitmap checks before calling.
     */
    private fun buildSavePath(context: Context, isDownload: Boolean): String {
        return if (isDownload) {
            WallPaperModuleHelper.getQrCodeSavePath(
                context,
                qrCodeBean!!,
                CipherFacade.keyedTransform("")
            )
        } else {
            WallPaperModuleHelper.getQrCodeCachePath(
                context,
                qrCodeBean!!,
                CipherFacade.keyedTransform("")
            )
        }
    }

    /**
     * Bridges a launched IO coroutine to a suspending call. The caller resumes when cont.resume
     * runs, either directly for cache saves and early failures, or from the WallPaperSaver
     * callback for downloads.
     */
    private suspend fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        isDownload: Boolean,
    ): SaveResult = suspendCoroutine { cont ->
        viewModelScope.launch(Dispatchers.IO) {
            var fileOutputStream: FileOutputStream? = null
            try {
                if (qrCodeBean == null) {
                    cont.resume(SaveResult(result = false))
                    return@launch
                }

                val path = buildSavePath(context, isDownload)
                LogUtils.d(path)
                // An empty path counts as failure before any file is opened.
                if (path.isEmpty()) {
                    cont.resume(SaveResult(result = false))
                    return@launch
                }

                val file = File(path)
                fileOutputStream = FileOutputStream(file)
                // The quality value of 100 is ignored because PNG is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()

                if (!isDownload) {
                    cont.resume(SaveResult(result = true, filePath = path))
                    return@launch
                }

                // For downloads the written file is streamed again through WallPaperSaver, and the
                // caller stays suspended until onComplete or onError. The finally block closes the
                // output stream when this call returns, not when the callback fires.
                WallPaperSaver.writeStreamInBackground(
                    context,
                    FileInputStream(file),
                    path,
                    object : WallPaperSaver.SaveCallback {
                        override fun onProgress(current: Int, total: Int) = Unit

                        override fun onComplete() {
                            cont.resume(SaveResult(result = true, filePath = path))
                        }

                        override fun onError() {
                            cont.resume(SaveResult(result = false))
                        }
                    }
                )
            } catch (e: Exception) {
                // Any exception while building the path or writing the file turns into a failed
                // result instead of propagating.
                e.printStackTrace()
                cont.resume(SaveResult(result = false))
            } finally {
                fileOutputStream?.close()
            }
        }
    }
}
