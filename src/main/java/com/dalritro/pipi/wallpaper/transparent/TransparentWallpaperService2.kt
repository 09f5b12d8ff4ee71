/*
 * Runs a live wallpaper whose engine draws with OpenGL ES 2 through CameraRenderer into the
 * engine's own surface. A GLSurfaceView subclass is created when the surface appears, torn down
 * when it goes, and paused or resumed on visibility changes outside preview.
 */
package com.dalritro.pipi.wallpaper.transparent

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CameraRenderer
import unnamed.CipherFacade

class TransparentWallpaperService2 : WallpaperService() {

    inner class CameraEngine : Engine() {

        inner class CameraeEngineView : GLSurfaceView {

            constructor(context: Context?) : super(context)

            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            // 使用壁纸引擎自身的 SurfaceHolder 进行绘制
            override fun getHolder(): SurfaceHolder {
                // GLSurfaceView's render thread takes its surface from getHolder, so returning the
                // engine's holder makes it draw into the wallpaper surface.
                return this@CameraEngine.surfaceHolder
            }

            /** Stops the render thread and leaves the engine's holder; the view is never attached to a window. */
            fun onDestroy() {
                holder.removeCallback(this)
                onDetachedFromWindow()
            }
        }

        private var glView: CameraeEngineView? = null
        private var renderer: CameraRenderer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            glView = CameraeEngineView(this@TransparentWallpaperService2.applicationContext)
            // The client version must be set before setRenderer, which starts the render thread.
            glView!!.setEGLContextClientVersion(2)
            renderer = CameraRenderer(this@TransparentWallpaperService2.applicationContext, glView)
            glView!!.setRenderer(renderer)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            // The renderer is paused before the view's render thread stops; the fields keep these
            // objects until the next onSurfaceCreated replaces them.
            renderer?.pause()
            glView?.onDestroy()
            super.onSurfaceDestroyed(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // In preview, or before any surface exists, visibility changes are ignored, so the
            // view is never paused here.
            if (glView == null || this.isPreview) {
                return
            }
            if (visible) {
                glView?.onResume()
            } else {
                renderer?.pause()
                glView?.onPause()
            }
        }
    }

    /**
     * Holds only the most recent engine; each onCreateEngine call replaces it.
     */
    private var cameraEngine: CameraEngine? = null

    override fun onCreate() {
        super.onCreate()
        Tag.log(CipherFacade.decode(""))
    }

    override fun onCreateEngine(): Engine {
        Tag.log(CipherFacade.decode(""))
        cameraEngine = CameraEngine()
        return cameraEngine!!
    }
}
