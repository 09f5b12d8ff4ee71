package com.dalritro.pipi.wallpaper.gravity.core3

import android.content.Context
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview.GLSurfaceView4D
import org.json.JSONObject
import unnamed.GravityPreviewChecker
import unnamed.ThemeBundles

/**
 * The gravity (4D) live wallpaper: draws the theme GravityPreviewChecker stored (theme file and render
 * settings) with the preview's GLSurfaceView4D, on the engine's own surface.
 */
class GravityWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = GravityEngine()

    inner class GravityEngine : Engine() {
        var surfaceView: GLSurfaceView4D? = null
        var themeData: ThemeBundles.ThemeData? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val theme = ThemesListObject(
                WallPaperModuleHelper.getAppCacheQuaternaryPath(),
                SPUtils.getInstance().getString(GravityPreviewChecker.KEY_THEME_PATH)
            )
            val render = RenderObject(JSONObject(SPUtils.getInstance().getString(GravityPreviewChecker.KEY_RENDER_PATH, "{}")))
            themeData = ThemeBundles.ThemeData.create(render, theme)
            surfaceView = GravitySurfaceView(applicationContext, theme, themeData!!)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) surfaceView?.onResume() else surfaceView?.onPause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            (surfaceView as? GravitySurfaceView)?.onDestroy()
            surfaceView = null
            super.onSurfaceDestroyed(holder)
        }

        /** The preview's view, drawing to the wallpaper engine's own SurfaceHolder. */
        inner class GravitySurfaceView(context: Context, theme: ThemesListObject, data: ThemeBundles.ThemeData) :
            GLSurfaceView4D(context, theme, data) {
            override fun getHolder(): SurfaceHolder = this@GravityEngine.surfaceHolder

            /** Stops the render thread and leaves the engine's holder; the view is never attached to a window. */
            fun onDestroy() {
                holder.removeCallback(this)
                onDetachedFromWindow()
            }
        }
    }
}
