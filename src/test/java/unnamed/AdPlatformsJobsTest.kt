// The GDT and CSJ ad platforms: a loader built for a position asks the platform's SDK for an ad, and the SDK's
// "no ad" answer (the SDKs are stand-ins that never have one) comes back through the loader to its caller.
package unnamed

import com.dalritro.pipi.wallpaper.Screens.waitFor
import androidx.appcompat.app.AppCompatActivity
import com.qq.e.ads.NoAd
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AdPlatformsJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /** The caller's side: what the loader reports to its listener. */
    private class Heard : AdLoadCallback2() {
        val failures: MutableList<String?> = Collections.synchronizedList(ArrayList())
        val errors: MutableList<AdErrorInfo> = Collections.synchronizedList(ArrayList())
        var loaded = false
        override fun onAdFailed(s: String?) { failures.add(s) }
        override fun onAdError(adErrorInfo: AdErrorInfo) { errors.add(adErrorInfo) }
        override fun onAdLoaded() { loaded = true }
    }

    @Test
    fun gdtNativeExpressLoad_sdkHasNoAd_callerHearsTheSdksCodeAndMessage() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val heard = Heard()
        // as AdLoaderBuilder makes it for a GDT position of ad type 3 (the builder is not in the build yet)
        val loader = NativeExpressAdWrapper(screen, GdtAdSource(), PositionConfigBean.PositionConfigItem(), heard, SlotState(), "AD_33017")
        loader.load()
        waitFor { heard.failures.isNotEmpty() }

        // the SDK's no-fill code and message, joined by a hidden separator, fail the load once
        val message = "${NoAd.CODE}${CipherFacade.keyedTransform("")}${NoAd.error().errorMsg}"
        assertEquals(listOf(message), heard.failures)
        assertEquals(message, heard.errors.single().message)
        assertTrue(loader.isFailed)
        assertTrue(!heard.loaded && !loader.isReady)
    }

    @Test
    fun csjFullScreenVideoLoad_sdkHasNoAd_callerHearsTheSdksCodeAndMessage() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val heard = Heard()
        // as AdLoaderFactory3 makes it for a CSJ position of ad type 27 (the factory is not in the build yet)
        val loader = FullScreenVideoAdapter(screen, AdSdkAdapter(), PositionConfigBean.PositionConfigItem(), heard, SlotState(), "AD_44020")
        loader.load()
        waitFor { heard.failures.isNotEmpty() }

        // the SDK stand-in's no-fill code and message (20001, "no ad"), joined by a hidden separator
        val message = "20001${CipherFacade.keyedTransform("")}no ad"
        assertEquals(listOf(message), heard.failures)
        assertEquals(message, heard.errors.single().message)
        assertTrue(loader.isFailed)
        assertTrue(!heard.loaded && !loader.isReady)
    }

    @Test
    fun appStart_runsThePlatformsSourceInitializers() {
        // the system starts the manifest's startup provider with the app (Robolectric leaves that to the test)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.dalritro.pipi.wallpaper.androidx-startup")
        val startup = androidx.startup.AppInitializer.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        assertTrue(startup.isEagerlyInitialized(com.talratra.guang.adsource.baidusource.BaiduSourceInitializer::class.java))
        assertTrue(startup.isEagerlyInitialized(com.talratra.guang.adsource.kuaishousource.KuaishouSourceInitializer::class.java))
        // each then registers its source under its label, which is hidden, so registerSourceInfo skips it (fails for a hidden string)
        assertEquals(null, AdSourceManager.getSourceInfo(""))
    }
}
