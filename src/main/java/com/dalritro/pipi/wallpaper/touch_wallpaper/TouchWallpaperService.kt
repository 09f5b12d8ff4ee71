/*
 * Runs a live wallpaper whose engine draws with an OpenGL ES 2 TouchWallpaperRenderer through a
 * GLSurfaceView that renders into the engine's own surface holder. The view and renderer are
 * created in onSurfaceCreated, which must run before touch events, because those dereference the
 * view with !!. Touches are passed to the GL thread with queueEvent, visibility changes pause or
 * resume rendering, and surface destruction shuts the view down.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder

open class TouchWallpaperService : WallpaperService() {

    /**
     * Holds the most recently created engine; each onCreateEngine call replaces it.
     */
    private var engine: MagicEngine? = null

    override fun onCreateEngine(): Engine {
        engine = MagicEngine()
        return engine!!
    }

    /**
     * 具体的绘制逻辑
     *
     */
    inner class MagicEngine : Engine() {

        private var renderer: TouchWallpaperRenderer? = null

        private var surfaceView: TouchSurfaceView? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer = TouchWallpaperRenderer(
                applicationContext,
                TouchWallpaperRenderer.Type.DESKTOP_WALLPAPER
            )
            surfaceView = TouchSurfaceView(applicationContext)
            // GLSurfaceView requires the client version to be set before setRenderer, so these two
            // calls must stay in this order.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            surfaceView?.onDestroy()
            super.onSurfaceDestroyed(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // Rendering is paused while the wallpaper is hidden and resumed when it shows again.
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        override fun onTouchEvent(motionEvent: MotionEvent) {
            super.onTouchEvent(motionEvent)
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // The event is copied because the framework may reuse the original after this
                    // call returns; the copy is recycled on the GL thread after use.
                    val copy = MotionEvent.obtain(motionEvent)
                    surfaceView!!.queueEvent { onTouchMove(copy); copy.recycle() }
                }
                MotionEvent.ACTION_UP -> {
                    surfaceView!!.queueEvent { onTouchUp() }
                }
            }
        }

        private fun onTouchUp() {
            renderer?.onTouchUp()
        }

        /**
         * Exceptions from the renderer are printed rather than thrown on the GL thread.
         */
        private fun onTouchMove(event: MotionEvent) {
            try {
                renderer?.onTouchMove(event.x, event.y)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        inner class TouchSurfaceView : GLSurfaceView {
            /**
             * Returning the engine's holder makes the GL view draw onto the wallpaper surface
             * instead of a surface of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return this@MagicEngine.surfaceHolder
            }

            /** Stops the render thread and leaves the engine's holder; the view is never attached to a window. */
            fun onDestroy() {
                holder.removeCallback(this)
                onDetachedFromWindow()
            }

            constructor(context: Context?) : super(context) {}
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
        }
    }
}
