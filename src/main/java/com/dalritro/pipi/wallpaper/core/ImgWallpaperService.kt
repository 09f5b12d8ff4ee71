/*
 * Implements a static-image live wallpaper. applyWallpaper saves the chosen WallPaperBean as JSON
 * in SharedPreferences. If this service is already the active live wallpaper, it sends a start
 * intent that makes the current engine redraw. Otherwise it opens an activity so the user can pick
 * the wallpaper. Both onSurfaceCreated and redraw read the saved bean again, scale and crop the
 * image to the screen, and draw it at the origin. The prefs entry is the only state shared between
 * the activity side and the engine.
 */
package com.dalritro.pipi.wallpaper.core

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.SurfaceHolder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import org.greenrobot.eventbus.EventBus
import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.StringUtils2
import unnamed.WallpaperEvent

class ImgWallpaperService() : WallpaperService() {

    /**
     * Holds the most recently created engine, and onStartCommand redraws only that one. It stays
     * null until the system first asks for an engine.
     */
    private var engine: WallpaperEngine? = null

    companion object WallpaperHelper {
        const val WALLPAPER_REQUEST_CODE = 100

        /**
         * Any parsing or prefs failure becomes null, so callers simply skip drawing.
         */
        private fun readBeanFromPrefs(): WallPaperBean? {
            try {
                return GsonUtils.fromJson(
                    SPUtils.getInstance().getString(CipherFacade.keyedTransform("")),
                    WallPaperBean::class.java
                )
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Passes a marker extra that onStartCommand checks before it redraws.
         */
        private fun startWallpaperService(context: Context) {
            val intent = Intent(context, ImgWallpaperService::class.java)
            intent.putExtra(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            context.startService(intent)
        }

        private fun saveBeanToPrefs(bean: WallPaperBean) {
            val json = GsonUtils.toJson(bean)
            SPUtils.getInstance().put(CipherFacade.keyedTransform(""), json)
        }

        /**
         * Saves the bean first, so whichever path follows reads the new image. If the wallpaper is
         * active, the running engine redraws in place. If not, an intent carrying this service's
         * ComponentName is started for a result with WALLPAPER_REQUEST_CODE, and
         * AppForegroundTracker.markAdRequested is called just before that launch.
         */
        fun applyWallpaper(activity: Activity, bean: WallPaperBean) {
            saveBeanToPrefs(bean)
            if (isWallpaperActive(activity)) {
                startWallpaperService(activity)
            } else {
                val wallpaperIntent = Intent(CipherFacade.keyedTransform(""))
                val componentName = ComponentName(
                    activity.application,
                    ImgWallpaperService::class.java
                )
                wallpaperIntent.putExtra(CipherFacade.keyedTransform(""), componentName)
                AppForegroundTracker.markAdRequested()
                activity.startActivityForResult(wallpaperIntent, WALLPAPER_REQUEST_CODE)
            }
        }

        /**
         * Returns true only when a live wallpaper is set and both its service name and package
         * name pass StringUtils2.isSameString against this class and the caller's package. A null
         * context, or a wallpaper that is not a live one, gives false.
         */
        fun isWallpaperActive(context: Context?): Boolean {
            val wallpaperManager = WallpaperManager.getInstance(context)
            if (wallpaperManager != null) {
                val wallpaperInfo = wallpaperManager.wallpaperInfo
                if (wallpaperInfo != null &&
                    context != null &&
                    StringUtils2.isSameString(
                        ImgWallpaperService::class.java.name,
                        wallpaperInfo.serviceName,
                        true
                    ) &&
                    StringUtils2.isSameString(
                        context.packageName,
                        wallpaperInfo.packageName,
                        true
                    )
                ) {
                    return true
                }
            }
            return false
        }
    }

    override fun onCreateEngine(): Engine {
        return WallpaperEngine().apply {
            engine = this
        }
    }

    /**
     * Redraws only when an engine already exists and the intent carries the expected marker extra.
     * Otherwise the intent is handed on to the default handling and nothing is drawn.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && engine != null) {
            val key = intent.getStringExtra(CipherFacade.keyedTransform(""))
            if (TextUtils.equals(key, CipherFacade.keyedTransform(""))) {
                engine?.redraw()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }


    inner class WallpaperEngine : Engine() {

        /**
         * Draws once when the surface appears. If nothing is saved or decoding fails, the surface
         * is left untouched.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            if (holder == null) return

            val bitmap = loadScaledBitmap() ?: return

            val canvas = holder.lockCanvas()
            canvas.drawBitmap(bitmap, 0f, 0f, Paint())
            holder.unlockCanvasAndPost(canvas)
        }


        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
        }

        /**
         * Any exception, including one from a failed decode, is caught and gives null.
         */
        private fun loadScaledBitmap(): Bitmap? {
            try {
                val wallPaperBean = readBeanFromPrefs() ?: return null
                // With no localPathBean, the type falls back to 0 and the path to "", so the
                // exists check below returns null.
                val type = wallPaperBean.localPathBean?.type ?: 0
                val path = wallPaperBean.localPathBean?.path ?: ""
                // 0 为本地文件路径，1 为 Uri 字符串
                val file = when (type) {
                    0 -> {
                        File(path)
                    }

                    1 -> {
                        UriUtils.uri2File(Uri.parse(path))
                    }

                    else -> {
                        File("")
                    }
                }
                // A missing file stops here, before any decoding.
                if (!file.exists()) return null

                //获取原始图片
                val bitmap = BitmapFactory.decodeFile(file.path)

                val w: Int = bitmap.width
                val h: Int = bitmap.height

                val screenWidth = ScreenUtils.getScreenWidth()
                val screenHeight = ScreenUtils.getScreenHeight()

                // 计算缩放比例
                var scaleX = screenWidth.toFloat() / w.toFloat()
                val scaleY = screenHeight.toFloat() / h.toFloat()
                var translateX = 0f
                // With a 1080x2400 screen and a 1200x1600 image, scaleX is 0.9 and scaleY is 1.5,
                // so the else branch runs. With a 540x1600 image, scaleX is 2 and scaleY is 1.5,
                // so this branch keeps 2 for both axes. The result is 1080x3200 and is drawn from
                // the top, so the lower part falls past the screen.
                if (scaleX > scaleY) {
                    // 宽度缩放比例较大时直接使用，不做偏移
                } else {
                    // 否则使用高度缩放比例，并计算x方向的偏移
                    val newWidth = w * scaleY
                    translateX = (newWidth - screenWidth) / 2
                    scaleX = scaleY
                }

                // 创建缩放矩阵
                val matrix = Matrix()
                matrix.postScale(scaleX, scaleX)

                // 按偏移裁去两侧（换算为原图像素）
                val cropX = (translateX / scaleX).toInt()

                // 应用缩放矩阵
                val scaledBitmap = Bitmap.createBitmap(
                    bitmap,
                    cropX,
                    0,
                    bitmap.width - 2 * cropX,
                    bitmap.height,
                    matrix,
                    true
                )

                return scaledBitmap
            } catch (e: Exception) {
                return null
            }


        }

        /**
         * Runs the same load-and-draw steps as onSurfaceCreated, and posts a WallpaperEvent only
         * after a bitmap has actually been drawn.
         */
        fun redraw() {
            if (surfaceHolder == null) return

            val bitmap = loadScaledBitmap() ?: return

            val canvas = surfaceHolder.lockCanvas()
            canvas.drawBitmap(bitmap, 0f, 0f, Paint())
            surfaceHolder.unlockCanvasAndPost(canvas)

            // 发送事件通知
            EventBus.getDefault().post(WallpaperEvent())
        }
    }
}
