/*
 * A live wallpaper that shows one still image taken from a copy in the app's private files
 * directory. The companion's caching functions decode an image from a content stream, a file path
 * or a URL, write it there as a JPEG, and store the absolute path in MmkvStore under prefKey. One
 * of them then opens the system wallpaper chooser for this service. Each engine reads that path
 * through getCachedImagePath when it is created and on every frame, reloads its bitmap when the
 * path has changed, and draws it center-cropped over black.
 */
package com.dalritro.pipi.wallpaper.sound.wp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.core.net.toUri
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.CipherFacade
import unnamed.MmkvStore

class SoundWpService : WallpaperService() {

    inner class ImageEngine : Engine() {
        /**
         * Decoded image for the current path; null until a load succeeds, and recycled whenever
         * the path changes or the engine is destroyed.
         */
        private var bitmap: Bitmap? = null
        /**
         * Path the bitmap was decoded from, compared against the stored path on each frame to
         * decide whether to reload.
         */
        private var currentPath: String? = null
        /**
         * Bitmap filtering smooths the image when drawFrame scales it up or down to fill the
         * surface.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
            isDither = true
        }

        /**
         * The reload check runs before locking the canvas, so a new cached file is picked up on
         * the next surface change or return to visibility without any notification from the
         * caching code.
         */
        private fun drawFrame() {
            // 如果路径变了,需要重新加载Bitmap
            val newPath = getCachedImagePath()
            if (newPath != currentPath) {
                bitmap?.recycle()
                bitmap = null
                loadBitmap()
            }

            val holder = surfaceHolder
            var canvas: Canvas? = null
            try {
                // lockCanvas can return null when the surface is not ready; the frame is then
                // skipped and nothing is posted.
                canvas = holder.lockCanvas()
                canvas?.let { drawCenterCrop(it) }
            } finally {
                // Only a canvas that was actually locked is unlocked and posted.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas)
                }
            }
        }

        /**
         * When no valid path is stored, it returns early, leaving bitmap null so drawCenterCrop
         * paints plain black.
         */
        private fun loadBitmap() {
            try {
                val path = getCachedImagePath()
                if (path.isNullOrEmpty()) return

                val options = BitmapFactory.Options().apply {
                    // RGB_565 uses two bytes per pixel and no alpha, halving memory compared with
                    // ARGB_8888; the cached JPEG has no transparency to lose.
                    inPreferredConfig = Bitmap.Config.RGB_565
                    inJustDecodeBounds = false
                }
                bitmap = BitmapFactory.decodeFile(path, options)
                currentPath = path
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The black fill covers any area the bitmap does not reach and is the whole frame when no
         * bitmap is loaded.
         */
        private fun drawCenterCrop(canvas: Canvas) {
            canvas.drawColor(Color.BLACK)
            val bmp = bitmap ?: return

            val canvasWidth = canvas.width.toFloat()
            val canvasHeight = canvas.height.toFloat()
            val bmpWidth = bmp.width.toFloat()
            val bmpHeight = bmp.height.toFloat()

            // Taking the larger ratio makes the image cover both dimensions and overflow the
            // other. Example: canvas 1080x1920, bitmap 1000x1000 gives scale max(1.08, 1.92) =
            // 1.92, a 1920x1920 image, offsetX -420 and offsetY 0, so destRect is (-420, 0, 1500,
            // 1920) and both sides are cropped equally.
            val scale = maxOf(canvasWidth / bmpWidth, canvasHeight / bmpHeight)
            val scaledWidth = bmpWidth * scale
            val scaledHeight = bmpHeight * scale
            val offsetX = (canvasWidth - scaledWidth) / 2f
            val offsetY = (canvasHeight - scaledHeight) / 2f

            val destRect = Rect(
                offsetX.toInt(),
                offsetY.toInt(),
                (offsetX + scaledWidth).toInt(),
                (offsetY + scaledHeight).toInt()
            )

            canvas.drawBitmap(bmp, null, destRect, paint)
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            loadBitmap()
        }

        override fun onDestroy() {
            super.onDestroy()
            bitmap?.recycle()
            bitmap = null
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            drawFrame()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
        }

        /**
         * Nothing is drawn while hidden; any path change made meanwhile is applied on the next
         * draw after the wallpaper becomes visible.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                drawFrame()
            }
        }
    }

    /**
     * Each engine keeps its own bitmap, so a preview and the active wallpaper decode the file
     * separately.
     */
    override fun onCreateEngine(): Engine = ImageEngine()

    companion object {

        // Key under which both caching functions store the cached file path and getCachedImagePath
        // reads it.
        private val prefKey = CipherFacade.decode("")
        private val extraKey = CipherFacade.decode("")

        //cache前先清除旧的缓存图片
        fun cacheImageAndSetWallpaper(context: Context, sourcePath: String) {
            // A fresh scope per call, cancelled in the finally block once the work ends; the
            // SupervisorJob keeps a failing child from cancelling the scope's other work.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            scope.launch {
                try {

                    // A source matching the first decoded prefix is read through the content
                    // resolver, one matching neither of the two other prefixes is decoded as a
                    // local file path, and the rest are streamed from a URL. A null decode ends
                    // the coroutine early, with the finally block still cancelling the scope.
                    val bitmap = when {
                        sourcePath.startsWith(CipherFacade.decode(""), false) -> {
                            val uri = sourcePath.toUri()
                            context.contentResolver.openInputStream(uri)?.use {stream ->
                                BitmapFactory.decodeStream(stream)
                            }
                        }

                        !sourcePath.startsWith(CipherFacade.decode(""), false)
                                && !sourcePath.startsWith(CipherFacade.decode(""), false) -> {
                            BitmapFactory.decodeFile(sourcePath)
                        }

                        else -> {
                            URL(sourcePath).openStream().use { stream ->
                                BitmapFactory.decodeStream(stream)
                            }
                        }
                    } ?: return@launch

                    val cacheDir = File(context.filesDir, CipherFacade.decode("")).apply {
                        if (!exists()) mkdirs()
                    }

                    // 清除旧的缓存图片
                    cacheDir.listFiles()?.forEach { file ->
                        if (file.name.startsWith(CipherFacade.decode(""), false)) {
                            file.delete()
                        }
                    }

                    // The timestamp makes each new path differ from the last one stored, which is
                    // what drawFrame compares to detect a change.
                    val fileName = "${CipherFacade.decode("")}${System.currentTimeMillis()}${CipherFacade.decode("")}"
                    val cacheFile = File(cacheDir, fileName)

                    FileOutputStream(cacheFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    }
                    // The JPEG is fully written and its stream closed before the path is stored,
                    // so a reader is not given the path of an unwritten file.
                    bitmap.recycle()

                    MmkvStore.encodeString(prefKey, cacheFile.absolutePath)

                    // The chooser is started on the main dispatcher inside the same scope.
                    val mainJob = scope.launch(Dispatchers.Main) {
                        openWallpaperChooser(context)
                    }
                    // 等待openWallpaperChooser执行完成
                    mainJob.join()

                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // 确保无论成功还是失败，都会取消scope
                    scope.cancel()
                }
            }
        }


        // Targets the wallpaper chooser at this service through a ComponentName extra. If starting
        // it throws, a second intent with another decoded action and no extra is started; it is
        // not wrapped in its own try.
        fun openWallpaperChooser(context: Context) {
            try {
                val intent = Intent(CipherFacade.decode("")).apply {
                    putExtra(
                        CipherFacade.decode(""),
                        ComponentName(context, SoundWpService::class.java)
                    )
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                context.startActivity(Intent(CipherFacade.decode("")))
            }

        }

        fun getCachedImagePath(): String? {
            val path = MmkvStore.decodeString(prefKey, "")
            // Returns null both when nothing has been stored and when the stored file no longer
            // exists.
            return if (path.isNotEmpty() && File(path).exists()) path else null
        }

        // The same decode, cache and store steps as cacheImageAndSetWallpaper, but the wallpaper
        // chooser is not opened; running engines pick up the new path on their next frame.
        fun cacheImageToPrivateDir(context: Context, sourcePath: String) {
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            scope.launch {
                try {
                    val bitmap = when {
                        sourcePath.startsWith(CipherFacade.decode(""), false) -> {
                            val uri = Uri.parse(sourcePath)
                            context.contentResolver.openInputStream(uri)?.use {stream ->
                                BitmapFactory.decodeStream(stream)
                            }
                        }

                        !sourcePath.startsWith(CipherFacade.decode(""), false)
                                && !sourcePath.startsWith(CipherFacade.decode(""), false) -> {
                            BitmapFactory.decodeFile(sourcePath)
                        }

                        else -> {
                            URL(sourcePath).openStream().use { stream ->
                                BitmapFactory.decodeStream(stream)
                            }
                        }
                    } ?: return@launch

                    val cacheDir = File(context.filesDir, CipherFacade.decode("")).apply {
                        if (!exists()) mkdirs()
                    }

                    // 清除旧的缓存图片
                    cacheDir.listFiles()?.forEach { file ->
                        if (file.name.startsWith(CipherFacade.decode(""), false)) {
                            file.delete()
                        }
                    }

                    val fileName =
                        "${CipherFacade.decode("")}${System.currentTimeMillis()}${CipherFacade.decode("")}"
                    val cacheFile = File(cacheDir, fileName)

                    FileOutputStream(cacheFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    }
                    bitmap.recycle()

                    MmkvStore.encodeString(prefKey, cacheFile.absolutePath)

                } catch (e: Exception) {
                    e.printStackTrace()
                }finally {
                    // 确保无论成功还是失败，都会取消scope
                    scope.cancel()
                }
            }
        }
    }
}
