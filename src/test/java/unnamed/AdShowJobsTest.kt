// The ad jobs: a screen asks AdShower for an ad of an AdTag; SdkCore's AdLoadController asks for the position's
// config and loaders, and as the platforms are picked by hidden names (README) there is no ad: the caller hears it.
package unnamed

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.waitFor
import android.content.DialogInterface
import android.content.Intent
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.launcher.LauncherPresenter
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AdShowJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() {
        com.dalritro.pipi.wallpaper.FreshApp.startTheAdSdk()
    }

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /** Ads on, and the position [adCode] fills: its one level is CSJ's full-screen video, whose SDK stand-in answers
     *  with an ad (see AdPlatformsJobsTest); returns the list the ads it hands over are added to. */
    private fun fillPosition(adCode: String): List<AdPlatformsJobsTest.CsjAd> {
        com.dalritro.pipi.wallpaper.FreshApp.startTheAdSdk()
        AppBootstrap.restartSession()
        AdSourceManager.registerSourceInfo(TypeInfo().apply {
            label = "cf"; type = AdPlatformsJobsTest.FillingCsjSource::class.java; valueType = AdPlatformsJobsTest.FillingCsjFactory::class.java
        })
        AdPositionCache.saveEncodedString("""[{"platform":"cf","appId":"cf-app"}]""")
        AdSourceManager.getInstance().loadAdSourceConfigs()
        AdPositionCache.saveShowLimitConfig(AdConfig5().apply { prodConfigs = listOf(AdConfig5.AdProdConfig()); expireMinutes = 30 })
        AdPositionCache.putPositionConfig(adCode, com.talratra.guang.adcore.ad.data.PositionConfigBean().apply {
            vAdPosId = "v$adCode"; stgId = "cf"; adPositionType = 27
            adConfig = arrayListOf(com.talratra.guang.adcore.ad.data.PositionConfigBean.PositionConfigItem().apply {
                adPlatform = "cf"; adId = "27"; priorityS = 1; adType = 27
            })
        })
        return AdPlatformsJobsTest.FillingCsjFactory.ads
    }

    private class Heard : AdListener() {
        val events: MutableList<String> = Collections.synchronizedList(ArrayList())
        override fun onAdLoaded(ad: AdShower) { events.add("loaded") }
        override fun onAdShowed(ad: AdShower) { events.add("showed") }
        override fun onAdFinish(ad: AdShower) { events.add("finish") }
        override fun onAdClosed(ad: AdShower) { events.add("closed") }
        override fun onAdFailed(ad: AdShower) { events.add("failed") }
    }

    @Test
    fun splashAdAtLaunch_noAd_launcherGoesOnToMainScreen() {
        val launcher = Robolectric.buildActivity(MyLauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the views the splash listener shows a splash in (LauncherPresenter.showLaunchAd): hidden until then
        val splash = launcher.findViewById<View>(com.dalritro.pipi.wallpaper.R.id.llLaunchAd)
        assertEquals(View.GONE, splash.visibility)
        assertTrue(launcher.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flLaunch4Ad).parent === splash)
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.let(Screens::tap)
        // the chain starts the ad SDK (AppBootstrap.startSession), then stops at the widget database (hidden name)
        runCatching { repeat(5) { shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(SdkCore.isInitialized())
        // the consent is saved: the SDK start asks for the global ad config 3 s on (AdSettings.start), through the config
        // loader's fetcher, which sends it to the base host (where it fails: its path and headers are hidden, README)
        var asked = 0
        AdConfigLoader::class.java.getDeclaredField("positionCache").run {
            isAccessible = true
            set(AdConfigLoader.getInstance(launcher), object : AdConfigFetcher(launcher) {
                override fun sendLog(callback: Callbacks.JsonCallback<org.json.JSONObject>?, errorListener: Callbacks.ErrorListener?) {
                    asked++; super.sendLog(callback, errorListener)
                }
            })
        }
        runCatching { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)) }
        waitFor { asked > 0 }
        assertEquals(1, asked)

        // the chain's tail, from the app config on: platform info, user info, ringtone, then the splash ad (AD_11001)
        LauncherPresenter(launcher).requestAppConfig()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null && launcher.isFinishing } // it starts, then finishes
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity?.component?.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun feedAdInAList_noAd_callerHearsItAndTheSlotStaysHidden() {
        AppBootstrap.restartSession() // as the launcher's chain does
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val slot = FrameLayout(screen).also { screen.setContentView(it) }
        val heard = Heard()
        val shower = AdShower.AdShowerBuilder(AdTag.AD_33017).setContainer(SlotState().apply { setContainer(slot) })
            .autoShow().setListener(heard).build()
        shower.show(screen)
        assertEquals(View.GONE, slot.visibility)

        waitFor { heard.events.isNotEmpty() }
        assertEquals(listOf("failed"), heard.events)
        assertEquals(AdStateEnum.LOAD_FAILED, shower.state)
        assertEquals(View.GONE, slot.visibility)
    }

    @Test
    fun bannerVideo_sizedOnlyAfterTheFirstLayoutPass_stillSetsItsSlotsHeight() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val slot = FrameLayout(screen).also { screen.setContentView(it, ViewGroup.LayoutParams(330, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        val video = FrameLayout(screen) // a platform's video view: no height until its video is ready
        ImageBannerRender(slot).bindData(object : AdObject<Any>(Any(), null) {
            override fun bindView(adContainer: ViewGroup, clickView: View) {}
            override fun getView(): View = video
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, video.height)
        video.minimumHeight = 480; video.requestLayout() // the video is ready: a tall one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(185, slot.layoutParams.height) // shown at 16:9 of the slot's 330 px width
    }

    @Test
    fun adSwitchOff_noRequest_callerHearsAtOnce() {
        AppBootstrap.restartSession()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.disableAd()
        val heard = Heard()
        val shower = AdShower.AdShowerBuilder(AdTag.AD_44020).forceShow().setListener(heard).build()
        shower.show(screen)
        // told on the spot, before any load: a request would answer later, on the ad layer's threads
        assertEquals(listOf("failed"), heard.events)
        assertEquals(AdStateEnum.INITIAL, shower.state)
    }

    @Test
    fun mainScreen_backWithinTheActiveDuration_asksNoInterstitial() {
        val ads = fillPosition(AdTag.AD_22016.adCode)
        MainActivityAdManage.setAdEnabled(false) // as the launcher does: its splash stands for this start
        val main = com.dalritro.pipi.wallpaper.launcher.StartRun.startMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        val before = ads.size
        // the user opens another screen of the app, and comes back from it within the default active duration, 30 s
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        main.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        other.pause(); main.restart().resume(); other.stop().destroy()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } // an ad asked for loads by then
        assertEquals(before, ads.size)
    }
}
