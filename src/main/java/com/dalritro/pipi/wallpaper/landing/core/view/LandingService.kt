/*
 * Runs a live wallpaper that draws with OpenGL ES 2.0 through LandingRenderer. When its surface is
 * created, each engine builds a GLSurfaceView subclass whose getHolder returns the engine's own
 * surface holder, so GL renders into the wallpaper surface instead of a window. Visibility changes
 * pause or resume rendering, and surface destruction stops the render thread before the base
 * engine cleans up.
 */
package com.dalritro.pipi.wallpaper.landing.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder

import unnamed.LandingRenderer

open class LandingService : WallpaperService() {

    /**
     * This holds only the latest engine, because each onCreateEngine call replaces it.
     */
    private var engine: LandingEngine? = null

    override fun onCreateEngine(): Engine {
        engine = LandingEngine()
        return engine!!
    }

    inner class LandingEngine : Engine() {
        private var surfaceView: LandingSurfaceView? = null
        private var renderer: LandingRenderer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)

            renderer = LandingRenderer(applicationContext)

            // Create GLSurfaceView
            surfaceView = LandingSurfaceView(applicationContext).apply {
                // The version call has to come before setRenderer, since GLSurfaceView rejects it
                // once a renderer is set.
                setEGLContextClientVersion(2) // Set OpenGL ES version to 2.0

                setRenderer(renderer)
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // The render thread is stopped before the base class finishes destroying the surface.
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

        inner class LandingSurfaceView : GLSurfaceView {
            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            /**
             * GLSurfaceView's EGL setup gets its surface through this holder, so it draws into the
             * wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder {
                return this@LandingEngine.surfaceHolder
            }

            /** Stops the render thread and leaves the engine's holder; the view is never attached to a window. */
            fun onDestroy() {
                holder.removeCallback(this)
                onDetachedFromWindow()
            }
        }
    }
}
