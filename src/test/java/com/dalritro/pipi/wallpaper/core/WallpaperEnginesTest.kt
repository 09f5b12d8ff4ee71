package com.dalritro.pipi.wallpaper.core

import android.app.Activity
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.SurfaceHolder
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.android.exoplayer2.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class WallpaperEnginesTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private fun playerOf(engine: VideoWallpaperService.VideoEngine) =
        VideoWallpaperService.VideoEngine::class.java.getDeclaredField("player").run { isAccessible = true; get(engine) as ExoPlayer? }

    @Test
    fun settingAVideo_engineLoadsTheSavedVideoIntoItsPlayer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = File(host.filesDir, "wp7.mp4").apply { writeBytes(ByteArray(64)) }
        val bean = WallPaperBean().apply { id = 7; localPathBean = LocalPathBean(video.path) }
        WallPaperModuleHelper.setVideoWallpaper(bean, host, 1, true)
        // Not yet the live wallpaper: the system's live-wallpaper preview is asked for this service.
        val chooser = shadowOf(host).nextStartedActivityForResult
        assertEquals(1, chooser.requestCode)
        assertEquals(ComponentName(host, VideoWallpaperService::class.java), chooser.intent.getParcelableExtra<ComponentName>(""))
        assertEquals(WallpaperMode.SINGLE, VideoWallpaperService.getMode())

        // The system then creates the engine and its surface: the engine loads the saved video into its player.
        val service = Robolectric.buildService(VideoWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as VideoWallpaperService.VideoEngine
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        // The volume's guide flag is read under the key holding the saved wallpaper: load and play stop there (fails for a hidden string).
        assertThrows(ClassCastException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(video.path, playerOf(engine)!!.currentMediaItem?.localConfiguration?.uri.toString())
    }

    @Test
    fun imageEngine_drawsTheSavedPictureOnItsSurface() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picture = File(host.filesDir, "wp8.png")
        FileOutputStream(picture).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImgWallpaperService.applyWallpaper(host, WallPaperBean().apply { id = 8; localPathBean = LocalPathBean(picture.path) })
        assertEquals(ImgWallpaperService.WALLPAPER_REQUEST_CODE, shadowOf(host).nextStartedActivityForResult.requestCode)

        val service = Robolectric.buildService(ImgWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine()
        val screen = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888)
        val posted = mutableListOf<Canvas>()
        engine.onSurfaceCreated(object : SurfaceHolder by engine.surfaceHolder {
            override fun lockCanvas() = Canvas(screen)
            override fun unlockCanvasAndPost(canvas: Canvas) { posted.add(canvas) }
        })
        assertEquals(1, posted.size)
        // Legacy graphics: the screen bitmap records what was drawn on it.
        assertTrue(shadowOf(screen).description.contains("Bitmap for file:" + picture.path))

        // a picture twice as wide as the screen, as high as it: its middle part fills the screen
        val sw = ScreenUtils.getScreenWidth()
        val sh = ScreenUtils.getScreenHeight()
        FileOutputStream(picture).use { Bitmap.createBitmap(2 * sw, sh, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        var drawn: Bitmap? = null
        engine.onSurfaceCreated(object : SurfaceHolder by engine.surfaceHolder {
            override fun lockCanvas() = object : Canvas(screen) {
                override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: android.graphics.Paint?) { drawn = bitmap }
            }
            override fun unlockCanvasAndPost(canvas: Canvas) {}
        })
        assertEquals(listOf(sw, sh), listOf(drawn!!.width, drawn!!.height))
        assertTrue(shadowOf(drawn).description.contains("at (${sw / 2},0)"))
    }
}
