/*
 * Runs a live wallpaper that renders with OpenGL ES 2. Each engine builds a renderer and a
 * GLSurfaceView when its surface appears, and the view draws into the engine's own surface holder
 * instead of a window. Visibility changes pause or resume the view's render thread. Touch
 * coordinates reach the renderer through queueEvent, so they are handled on the GL thread. When
 * the surface is destroyed, the view is taken off the holder and rendering stops.
 */
package com.dalritro.pipi.wallpaper.magic.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import unnamed.MagicRenderer

/**
 * @description : 动态壁纸服务
 */
class MagicService : WallpaperService() {

    /**
     * Holds only the most recently created engine, because each call to onCreateEngine replaces
     * it.
     */
    private var engine: MagicEngine? = null

    override fun onCreateEngine(): Engine {
        engine = MagicEngine()
        return engine!!
    }

    inner class MagicEngine : Engine() {
        private var surfaceView: MagicSurfaceView? = null
        private var renderer: MagicRenderer? = null
        
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer = MagicRenderer(applicationContext)
            surfaceView = MagicSurfaceView(applicationContext)
            // The client version has to be set before setRenderer, which starts the render thread.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            surfaceView?.onDestroy()
            super.onSurfaceDestroyed(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // The coordinates are read out now because the queued block runs later on the GL
                // thread, after the event may have been reused.
                val x = event.x
                val y = event.y
                surfaceView!!.queueEvent { renderer?.onTouchMove(x, y) }
            } else if (event.action == MotionEvent.ACTION_UP) {
                surfaceView!!.queueEvent { renderer?.onTouchUp() }
            }
        }

        /**
         * 绘制到壁纸引擎自身的 SurfaceHolder 上
         */
        inner class MagicSurfaceView : GLSurfaceView {

            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            /**
             * Returning the engine's holder makes GLSurfaceView create its EGL surface on the
             * wallpaper surface rather than on a window of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return this@MagicEngine.surfaceHolder
            }

            /** Stops the render thread and leaves the engine's holder; the view is never attached to a window. */
            fun onDestroy() {
                holder.removeCallback(this)
                onDetachedFromWindow()
            }
        }
    }
}
