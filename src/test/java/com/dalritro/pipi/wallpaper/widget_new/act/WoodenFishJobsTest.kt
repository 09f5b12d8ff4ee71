package com.dalritro.pipi.wallpaper.widget_new.act

import com.dalritro.pipi.wallpaper.Screens
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFish2Preview22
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
import unnamed.WidgetConfig

@RunWith(RobolectricTestRunner::class)
class WoodenFishJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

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
