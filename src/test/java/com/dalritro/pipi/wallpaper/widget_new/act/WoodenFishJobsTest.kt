package com.dalritro.pipi.wallpaper.widget_new.act

import com.dalritro.pipi.wallpaper.Screens
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFish2Preview22
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.google.android.exoplayer2.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseWidget2
import unnamed.WidgetConfig
import unnamed.WidgetInfo

@RunWith(RobolectricTestRunner::class)
class WoodenFishJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    // A tap on the placed fish counts it under a blank key, which the next app start reads as a flag (see README).
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).run { isAccessible = true; get(owner) }

    @Test
    fun enlargingThePreview_opensTheTappingScreen_whereATapCountsShowsTheTextAndPlaysTheSound() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val preview = WoodenFish2Preview22(host).apply { setText("merit +1") }
        host.setContentView(preview)
        Screens.tap(preview.findViewById<android.view.View>(R.id.ivEnlarge))
        val toTapping = shadowOf(host).nextStartedActivity
        assertEquals(WoodenFishTappingAct::class.java.name, toTapping.component?.className)

        val tapping = Robolectric.buildActivity(WoodenFishTappingAct::class.java, toTapping).setup().get()
        val texts = tapping.findViewById<FrameLayout>(R.id.flWoodenFishText)
        Screens.tap(tapping.findViewById<android.view.View>(R.id.flWoodenFish))

        assertEquals(1, field(tapping, "tapCount"))
        // All of the launch extras sit under one hidden (blank) key, so the last one, the text, is what the
        // screen reads for each (fails for a hidden string); the floating text shows it until its animation ends.
        assertEquals("merit +1", (texts.getChildAt(0) as TextView).text.toString())
        ShadowLooper.idleMainLooper()
        val player = field(field(tapping, "soundPlayer")!!, "player") as ExoPlayer
        assertTrue(player.playWhenReady)
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString()
            .endsWith("/" + WoodenFishSound.Crisp.resId))

        Screens.tap(tapping.findViewById<android.view.View>(R.id.flWoodenFish))
        assertEquals(2, field(tapping, "tapCount"))
        Screens.tap(tapping.findViewById<android.view.View>(R.id.ivClose))
        assertTrue(tapping.isFinishing)
    }

    @Test
    fun aPlacedWoodenFish_tappedOnTheHomeScreen_isHitAndFloatsItsText() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val manager = android.appwidget.AppWidgetManager.getInstance(app)
        shadowOf(manager).bindAppWidgetId(9, android.content.ComponentName(app, AppWidget22Provider::class.java))
        // The default background colour is hidden (fails for a hidden string): the user picked a built-in background.
        val fish = WoodenFishConfig(clickText = EditConfig.CustomText("", "merit +1", 8), backgroundColor = BackgroundColorChoose.fromInt(R.mipmap.bg_widget_backgroud_2))
        val config = WidgetConfig(code = WidgetType.Creativity_WoodenFish_22.code, config = com.blankj.utilcode.util.GsonUtils.toJson(fish))
        val info = WidgetInfo(9, 1, 0)
        val widget = BaseWidget2.createAdapter(app, info, config).apply { onUpdate(app, manager, info, config) }
        val shown = shadowOf(manager).getViewFor(9)
        assertEquals(0, shown.findViewById<android.view.ViewGroup>(R.id.flWoodenFishContainer).childCount)
        shown.findViewById<android.view.View>(com.gallarex.xdzmbz.R.id.rootView).performClick()
        ShadowLooper.idleMainLooper()
        val tap = shadowOf(app).broadcastIntents.last().also { assertEquals(AppWidget22Provider::class.java.name, it.component?.className) }
        // The provider hands the tap to the widget's controller, listed from the widget database (fails for a hidden
        // string: its name is blank); it is handed to the widget as that controller would.
        widget.onReceive(app, tap)
        val hit = shadowOf(manager).getViewFor(9)
        assertEquals(1, hit.findViewById<android.view.ViewGroup>(R.id.flWoodenFishContainer).childCount)
        assertEquals("merit +1", hit.findViewById<TextView>(R.id.tvWoodenFishText).text.toString())
    }

    @Test
    fun tappingAPlacedWidget_goesThroughTheTransitScreen_toTheLauncherWhenTheAppIsNotRunning() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // the intent the air-conditioner widget puts on its root view
        val intent = WidgetTransitAct.createIntent(context, 7, WidgetConfig(id = 3, code = "c"))
        val transit = Robolectric.buildActivity(WidgetTransitAct::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val next = shadowOf(transit).nextStartedActivity
        assertEquals(MyLauncherActivity::class.java.name, next.component?.className)
        assertTrue(transit.isFinishing)
    }
}
