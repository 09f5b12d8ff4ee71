// The GDT and CSJ ad platforms: the loader their factory builds for a position asks the platform's SDK for an ad, and the SDK's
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

    // The platforms' sources name themselves with hidden strings, which match none of the factories' keys, so
    // each is named here by the key its factory looks for (fails for a hidden string).
    private val gdt = object : GdtAdSource() { override fun getSourceName() = CipherFacade.keyedTransform("dnxk") }
    private val csj = object : AdSdkAdapter() { override fun getSourceName() = CipherFacade.keyedTransform("cmt6") }

    /** A position of [adType] on [platform], as the ad layer's helper makes its loader. */
    private fun loaderFor(platform: AdRequest2, adType: Int, heard: Heard): com.talratra.guang.adcore.ad.loader.AdLoader {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val position = PositionConfigBean.PositionConfigItem().apply { setAdType(adType) }
        return AdLoaderHelper.createLoader(screen, platform, position, heard, SlotState(), "AD_$adType")
    }

    /** Loads a position of [adType] on [platform]: the SDK's no-ad fails it once, with [message], and nothing loads. */
    private fun assertLoadFailsOnceWith(platform: AdRequest2, adType: Int, message: String) {
        val heard = Heard()
        val loader = loaderFor(platform, adType, heard)
        loader.load()
        waitFor { heard.failures.isNotEmpty() }

        assertEquals(listOf(message), heard.failures)
        assertEquals(message, heard.errors.single().message)
        assertTrue(loader.isFailed)
        assertTrue(!heard.loaded && !loader.isReady)
    }

    @Test
    fun gdtNativeExpressLoad_sdkHasNoAd_callerHearsTheSdksCodeAndMessage() {
        // the SDK's no-fill code and message, joined by a hidden separator
        assertLoadFailsOnceWith(gdt, 3, "${NoAd.CODE}${CipherFacade.keyedTransform("")}${NoAd.error().errorMsg}")
    }

    @Test
    fun csjFullScreenVideoLoad_sdkHasNoAd_callerHearsTheSdksCodeAndMessage() {
        // the SDK stand-in's no-fill code and message (20001, "no ad"), joined by a hidden separator
        assertLoadFailsOnceWith(csj, 27, "20001${CipherFacade.keyedTransform("")}no ad")
    }

    @Test
    fun everyAdTypeAPlatformKnows_getsALoaderThatAsksItsSdkOrBids_otherTypesGetTheNoAdLoader() {
        val known = listOf(3, 6, 7, 8, 9, 10, 11, 12, 13, 22, 23).map { gdt to it } +
            listOf(1, 2, 4, 5, 6, 7, 8, 12, 15, 16, 17, 20, 21, 22, 23, 25, 26, 27, 29).map { csj to it }
        // the bidding loaders first ask their SDK for a bid token: GDT's buyer id (none: the bid fails with a hidden
        // message) or CSJ's bidding token (none: code 504); the others load at once and hear the SDK's no-ad code
        val bidders = listOf(gdt to 6, gdt to 23, csj to 2, csj to 5, csj to 12)
        for ((platform, adType) in known) {
            val heard = Heard()
            val loader = loaderFor(platform, adType, heard)
            loader.load()
            waitFor { heard.failures.isNotEmpty() }
            val failure = heard.failures.single()!!
            assertEquals("$adType", (platform to adType) in bidders, loader.canBid())
            when {
                loader.canBid() && platform == gdt -> assertEquals("", failure)
                loader.canBid() -> assertTrue(failure.startsWith("504"))
                else -> assertTrue("$adType: $failure", failure.startsWith("${if (platform == gdt) NoAd.CODE else 20001}"))
            }
        }
        for ((platform, adType) in listOf(gdt to 1, csj to 3, FallbackStrategy("") to 99)) {
            assertTrue(loaderFor(platform, adType, Heard()) is PositionAdLoader)
        }
    }

    @Test
    fun settledBid_winnerHearsItsWin_everyOtherBidderItsLoss() {
        val winner = loaderFor(gdt, 6, Heard()).apply { setPrice(12.0) }
        val loser = loaderFor(csj, 2, Heard()).apply { setPrice(8.0) }
        // as the chain settles a bid (AdLoaderManager.resetLoaders): each bidder is told the winner
        for (bidder in listOf(winner, loser)) bidder.notifyBidWinner(winner)

        assertEquals(4, winner.bidState)
        assertTrue(winner.statistics.isBidWin)
        assertEquals(8, loser.bidState)
        assertTrue(!loser.statistics.isBidWin && loser.isFailed)
    }

    @Test
    fun appStart_runsThePlatformsSourceInitializers() {
        // the system starts the manifest's startup provider with the app (Robolectric leaves that to the test)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.dalritro.pipi.wallpaper.androidx-startup")
        val startup = androidx.startup.AppInitializer.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        assertTrue(startup.isEagerlyInitialized(com.talratra.guang.adsource.baidusource.BaiduSourceInitializer::class.java))
        assertTrue(startup.isEagerlyInitialized(com.talratra.guang.adsource.kuaishousource.KuaishouSourceInitializer::class.java))
        assertTrue(startup.isEagerlyInitialized(com.talratra.guang.adsource.csjsource.CsjSourceInitializer::class.java))
        assertTrue(startup.isEagerlyInitialized(com.talratra.guang.adsource.gdtsource.GdtSourceInitializer::class.java))
        // each then registers its source under its label, which is hidden, so registerSourceInfo skips it (fails for a hidden string)
        assertEquals(null, AdSourceManager.getSourceInfo(""))
    }
}
