package com.dalritro.pipi.wallpaper.touch_wallpaper

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.layOut
import android.content.Intent
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfigProvider
import unnamed.SpriteGlRenderer
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class TouchWallpaperJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    @Test
    fun choosingAnEffectInTheList_opensItsDetailScreen() {
        val list = Robolectric.buildActivity(TouchWallpaperListAct::class.java).setup().get()
        list.onListLoaded(ArrayList((1..3).map { i -> TouchWallpaperBean().apply { id = "t$i"; wallpaperName = "effect$i" } }))
        assertEquals(View.GONE, list.findViewById<View>(R.id.clNoNetRoot).visibility)
        val rcv = list.findViewById<RecyclerView>(R.id.rcvList)
        layOut(rcv)
        Screens.tap(rcv.findViewHolderForAdapterPosition(1)!!.itemView)

        val next = shadowOf(list).nextStartedActivity
        assertEquals(TouchWallpaperDetailAct::class.java.name, next.component?.className)
        assertEquals(PageTag.TOUCH_WALLPAPER_LIST, next.getSerializableExtra(AdConfigProvider.KEY_PAGE_TAG))
        // The detail screen must be declared so the system can start it.
        assertNotNull(list.packageManager.resolveActivity(next, 0))
        // The bean and the "check more" flag go under two blank hidden keys, so the flag overwrites the bean
        // (fails for a hidden string): the chosen effect itself can't be read back from the intent.
    }

    @Test
    fun draggingOnThePreview_burstsWhereTheFingerWas_thoughTheSystemReusesItsTouchEvent() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TouchWallpaperDetailAct::class.java).putExtra(TouchWallpaperDetailAct.beanExtraKey, TouchWallpaperBean().apply { id = "t1" })
        val detail = Robolectric.buildActivity(TouchWallpaperDetailAct::class.java, intent).setup().get()
        val surface = Screens.find(detail.findViewById<FrameLayout>(R.id.glContainer), GLSurfaceView::class.java) as GLSurfaceView
        val renderer = TouchWallpaperDetailAct::class.java.getDeclaredField("renderer").run { isAccessible = true; get(detail) } as TouchWallpaperRenderer
        // the render thread is busy while the finger goes down at (10, 20) and moves to (300, 400): the system hands
        // both in one event object, which it reuses once each is dispatched
        val busy = CountDownLatch(1)
        surface.queueEvent { busy.await() }
        val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 10f, 20f, 0)
        surface.dispatchTouchEvent(event)
        event.action = MotionEvent.ACTION_MOVE
        event.setLocation(300f, 400f)
        surface.dispatchTouchEvent(event)
        event.recycle()
        busy.countDown()
        Screens.waitFor { renderer.spriteCount() == 8 }
        @Suppress("UNCHECKED_CAST")
        val sprites = SpriteGlRenderer::class.java.getDeclaredField("sprites").run { isAccessible = true; get(renderer) } as List<SpriteGlRenderer.Sprite>
        assertEquals(List(4) { 10f to 20f } + List(4) { 300f to 400f }, synchronized(sprites) { sprites.map { it.x to it.y } })
    }
}
