// The ad platforms: the loader their factory builds for a position asks the platform's SDK for an ad, and the SDK's
// "no ad" answer (the SDKs are stand-ins that never have one) comes back through the loader to its caller, and through
// the position's waterfall to the screen that asked.
package unnamed

import com.dalritro.pipi.wallpaper.Screens.waitFor
import com.dalritro.pipi.wallpaper.base.ad.AdTag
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
    private val gdt = NamedGdtSource()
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

    // The Kuaishou and Baidu sources name themselves and register under hidden labels, so here each registers as its
    // initializer does, under the name its source gives (fails for a hidden string)
    class NamedKuaishouSource : KuaishouAdSource() { override fun getSourceName() = "ks" }
    class NamedBaiduSource : BaiduAdSource() { override fun getSourceName() = "bd" }
    class FillingKuaishouSource : KuaishouAdSource() { override fun getSourceName() = "kf" }

    /** Kuaishou's reward ad as its SDK hands one over; shown, the platform reports to the listener the loader gives it. */
    class KsRewardAd : com.kwad.sdk.api.KsRewardVideoAd {
        var platform: com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener? = null
        var shownIn: android.app.Activity? = null
        override fun isAdEnable() = true
        override fun getECPM() = 100
        override fun getMediaExtraInfo(): Map<String, Any> = emptyMap()
        override fun setRewardAdInteractionListener(l: com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener) { platform = l }
        override fun showRewardVideoAd(activity: android.app.Activity, config: com.kwad.sdk.api.KsVideoPlayConfig?) { shownIn = activity }
    }

    /** Kuaishou's reward loader, whose SDK answers its load with a [KsRewardAd] (as onRewardVideoAdLoad hands it on). */
    class FillingKuaishouFactory : AdLoaderFactory2 {
        override fun createLoader(context: android.content.Context, request: AdRequest2, item: PositionConfigBean.PositionConfigItem,
                                  listener: AdLoadCallback2?, slot: SlotState?, tag: String?) =
            object : RewardVideoAdWrapper(context, request, item, listener, slot, tag) {
                override fun reportFail() { RewardVideoAdWrapper.setRewardAd(this, KsRewardAd().also { ads.add(it) }); adListener.onAdLoaded() }
            }
        companion object { val ads = ArrayList<KsRewardAd>() }
    }

    @Test
    fun kuaishouAndBaiduPositions_askedByAScreen_runTheirPlatformsLoaders_andTheScreenHearsNoAdEachTime() {
        com.dalritro.pipi.wallpaper.FreshApp.startTheAdSdk()
        AppBootstrap.restartSession() // as the launcher's chain does
        for ((label, source, factory) in listOf(Triple("ks", NamedKuaishouSource::class.java, KuaishouAdLoaderFactory::class.java),
                Triple("bd", NamedBaiduSource::class.java, BaiduAdLoaderFactory::class.java),
                Triple("kf", FillingKuaishouSource::class.java, FillingKuaishouFactory::class.java))) {
            AdSourceManager.registerSourceInfo(TypeInfo().apply { this.label = label; type = source; valueType = factory })
        }
        // the global config's platform ids, stored and read as AdSettings.applyConfig does: each platform's source is made
        AdPositionCache.saveEncodedString("""[{"platform":"ks","appId":"ks-app"},{"platform":"bd","appId":"bd-app"},{"platform":"kf","appId":"kf-app"}]""")
        AdSourceManager.getInstance().loadAdSourceConfigs()
        val ks = AdSourceManager.getInstance().getSource("ks")
        val bd = AdSourceManager.getInstance().getSource("bd")
        fun item(platform: String, type: Int, priority: Int) = PositionConfigBean.PositionConfigItem().apply {
            adPlatform = platform; adId = "$type$priority"; priorityS = priority; adType = type
        }
        // their factories make their loaders, the reward and the feed ones among them
        assertTrue(loaderFor(ks, 6, Heard()) is RewardVideoAdWrapper)
        assertTrue(loaderFor(bd, 11, Heard()) is BaiduFeedAdLoader)
        assertTrue(loaderFor(bd, 22, Heard()) is BaiduFeedAd)

        // a feed position whose waterfall runs a Kuaishou feed loader on each level; the SDK has no ad on either, so the
        // first level hands on to the next, and the screen hears "failed" once. (A Baidu level would throw here: with the
        // platform ids stored, BidRecordCache reads them as its bid records, README, fails for a hidden string.)
        AdPositionCache.putPositionConfig("33020", PositionConfigBean().apply {
            vAdPosId = "v33020"; stgId = "kb"; adPositionType = 3; adConfig = arrayListOf(item("ks", 3, 1), item("ks", 3, 2), item("xx", 3, 3))
        })
        repeat(2) { // asked again, the position is answered again
            val heard = Collections.synchronizedList(ArrayList<String>())
            val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            AdShower.AdShowerBuilder(com.dalritro.pipi.wallpaper.base.ad.AdTag.AD_33020).setListener(Recorder(heard)).build().show(screen)
            waitFor { heard.isNotEmpty() }
            assertEquals(listOf("failed"), heard)
        }

        // a reward position whose first level has no ad: the next level's loaded ad is the one shown, and its
        // platform's click, reward and close reach the screen; asked again, the position is answered again
        // the global config's ad lifetime (its server can't be reached); it is stored where the platform ids were
        AdPositionCache.saveShowLimitConfig(AdConfig5().apply { prodConfigs = listOf(AdConfig5.AdProdConfig()); expireMinutes = 30 })
        AdPositionCache.putPositionConfig("44021", PositionConfigBean().apply {
            vAdPosId = "v44021"; stgId = "kf"; adPositionType = 6; adConfig = arrayListOf(item("ks", 6, 1), item("kf", 6, 2))
        })
        repeat(2) { round ->
            val heard = Collections.synchronizedList(ArrayList<String>())
            val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val shower = AdShower.AdShowerBuilder(com.dalritro.pipi.wallpaper.base.ad.AdTag.AD_44021).setListener(Recorder(heard)).build()
            shower.show(screen)
            waitFor { heard.isNotEmpty() }
            assertEquals(listOf("loaded"), heard)
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5)) // the user asks for the reward later
            shower.showInContainer(screen)
            waitFor { FillingKuaishouFactory.ads[round].shownIn != null }
            val ad = FillingKuaishouFactory.ads[round]
            assertEquals(screen, ad.shownIn)
            ad.platform!!.run { onAdClicked(); onRewardVerify(); onPageDismiss() }
            assertEquals(listOf("loaded", "clicked", "rewarded", "closed"), heard)
        }
    }

    /** A screen's ad listener that writes down what it hears, in order. */
    class Recorder(private val heard: MutableList<String>) : AdListener() {
        override fun onAdLoaded(ad: AdShower) { heard.add("loaded") }
        override fun onAdFailed(ad: AdShower) { heard.add("failed") }
        override fun onAdClicked(ad: AdShower) { heard.add("clicked") }
        override fun onAdRewarded(ad: AdShower) { heard.add("rewarded") }
        override fun onAdClosed(ad: AdShower) { heard.add("closed") }
    }

    class NamedGdtSource : GdtAdSource() { override fun getSourceName() = CipherFacade.keyedTransform("dnxk") }
    class FillingCsjSource : AdSdkAdapter() { override fun getSourceName() = "cf" }

    /** CSJ's full-screen video and express (feed) ad as its SDK hands one over; the platform reports to the listener the loader gives it. */
    class CsjAd : com.bytedance.sdk.openadsdk.TTFullScreenVideoAd, com.bytedance.sdk.openadsdk.TTNativeExpressAd {
        var video: com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? = null
        var express: com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener? = null
        var shownIn: android.app.Activity? = null
        val view = android.view.View(org.robolectric.RuntimeEnvironment.getApplication())
        override fun getMediaExtraInfo(): Map<String, Any> = emptyMap()
        override fun setDownloadListener(l: com.bytedance.sdk.openadsdk.TTAppDownloadListener?) {}
        override fun setFullScreenVideoAdInteractionListener(l: com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener) { video = l }
        override fun showFullScreenVideoAd(activity: android.app.Activity) { shownIn = activity }
        override fun showFullScreenVideoAd(activity: android.app.Activity, scene: com.bytedance.sdk.openadsdk.TTAdConstant.RitScenes?, sceneTag: String?) { shownIn = activity }
        override fun getExpressAdView() = view
        override fun render() {}
        override fun destroy() {}
        override fun setExpressInteractionListener(l: com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener) { express = l }
    }

    /** CSJ's loaders, whose SDK (made at their createAdNative) answers a full-screen or express load with a [CsjAd]. */
    class FillingCsjFactory : AdLoaderFactory2 {
        override fun createLoader(context: android.content.Context, request: AdRequest2, item: PositionConfigBean.PositionConfigItem,
                                  listener: AdLoadCallback2?, slot: SlotState?, tag: String?): com.talratra.guang.adcore.ad.loader.AdLoader = when (item.adType) {
            2 -> object : RewardVideoAdapter(context, request, item, listener, slot, tag) { override fun createAdNative() = sdk }
            27 -> object : FullScreenVideoAdapter(context, request, item, listener, slot, tag) { override fun createAdNative() = sdk }
            else -> object : NativeExpressLoader(context, request, item, listener, slot, tag) { override fun createAdNative() = sdk }
        }
        companion object {
            val ads = ArrayList<CsjAd>()
            val sdk = object : com.bytedance.sdk.openadsdk.TTAdNative by com.bytedance.sdk.openadsdk.TTAdSdk.getAdManager().createAdNative(null) {
                override fun loadFullScreenVideoAd(s: com.bytedance.sdk.openadsdk.AdSlot?, l: com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener) =
                    l.onFullScreenVideoAdLoad(CsjAd().also { ads.add(it) })
                override fun loadNativeExpressAd(s: com.bytedance.sdk.openadsdk.AdSlot?, l: com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener) =
                    l.onNativeExpressAdLoad(listOf(CsjAd().also { ads.add(it) }))
            }
        }
    }

    @Test
    fun gdtAndCsjPositions_askedByAScreen_theLoadedAdIsShownThere_andItsClickCloseReachIt_rewardsStopAtTheirBid() {
        com.dalritro.pipi.wallpaper.FreshApp.startTheAdSdk()
        AppBootstrap.restartSession()
        val gdtName = CipherFacade.keyedTransform("dnxk")
        AdSourceManager.registerSourceInfo(TypeInfo().apply { label = gdtName; type = NamedGdtSource::class.java })
        AdSourceManager.registerSourceInfo(TypeInfo().apply { label = "cf"; type = FillingCsjSource::class.java; valueType = FillingCsjFactory::class.java })
        AdPositionCache.saveEncodedString("""[{"platform":"$gdtName","appId":"gdt-app"},{"platform":"cf","appId":"cf-app"}]""")
        AdSourceManager.getInstance().loadAdSourceConfigs()
        AdPositionCache.saveShowLimitConfig(AdConfig5().apply { prodConfigs = listOf(AdConfig5.AdProdConfig()); expireMinutes = 30 })
        // each position's one level: GDT's reward bids (its bid type is read under a hidden key, AdSettings.java:277) and
        // CSJ's always does, and the SDK stand-ins give no buyer id or bidding token: "failed";
        // CSJ's interstitial (full-screen video) and feed (express) load and are shown in the screen, the feed in its container
        for ((tag, platform, type) in listOf(Triple(AdTag.AD_44022, gdtName, 6), Triple(AdTag.AD_44023, "cf", 2),
                Triple(AdTag.AD_22012, "cf", 27), Triple(AdTag.AD_33021, "cf", 7))) {
            AdPositionCache.putPositionConfig(tag.adCode, PositionConfigBean().apply {
                vAdPosId = "v${tag.adCode}"; stgId = "gc"; adPositionType = type
                adConfig = arrayListOf(PositionConfigBean.PositionConfigItem().apply { adPlatform = platform; adId = "$type"; priorityS = 1; adType = type })
            })
            val heard = Collections.synchronizedList(ArrayList<String>())
            val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val container = android.widget.FrameLayout(screen)
            val shower = AdShower.AdShowerBuilder(tag).setContainer(SlotState().apply { setContainer(container) }).setListener(Recorder(heard)).build()
            shower.show(screen)
            waitFor { heard.isNotEmpty() }
            if (type == 6 || type == 2) { assertEquals(listOf("failed"), heard); continue }
            assertEquals(listOf("loaded"), heard)
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5))
            shower.showInContainer(screen)
            val ad = FillingCsjFactory.ads.last()
            if (type == 27) {
                assertEquals(screen, ad.shownIn)
                ad.video!!.run { onAdVideoBarClick(); onAdClose() }
                assertEquals(listOf("loaded", "clicked", "closed"), heard)
            } else {
                assertEquals(container, ad.view.parent)
                ad.express!!.onAdClicked(ad.view, 0)
                assertEquals(listOf("loaded", "clicked"), heard)
            }
        }
    }

    @Test
    fun settledBid_winnerHearsItsWin_everyOtherBidderItsLoss() {
        val winner = loaderFor(gdt, 6, Heard()).apply { setPrice(12.5) }
        val loser = loaderFor(csj, 2, Heard()).apply { setPrice(8.0) }
        // as the chain settles a bid (AdLoaderManager.resetLoaders): each bidder is told the winner
        for (bidder in listOf(winner, loser)) bidder.notifyBidWinner(winner)

        assertEquals(4, winner.bidState)
        assertTrue(winner.statistics.isBidWin)
        assertEquals(8, loser.bidState)
        assertTrue(!loser.statistics.isBidWin && loser.isFailed)
        // the loss notice's price: the winner's price plus the discount rate, in cents
        assertEquals(((12.5 + AdSettings.getInstance().discountRate.toDouble()) * 100).toInt(), (loser as BiddingAdLoader).priceCents)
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

    @Test
    fun platformStartAskedFromAnotherThreadWhileAnAnswerIsHandedOut_hearsTheNextAnswer() {
        // a platform whose SDK answers its start-up later; the queue lets one start-up run and holds the other callers
        var answer: AdRequest2.AdSourceCallback? = null
        val queue = AdRequestQueue(object : AdRequest2() {
            override fun getSourceName() = "sdk"
            override fun loadAd(context: android.content.Context?, adConfig: AdConfig?, callback: AdRequest2.AdSourceCallback?) { answer = callback }
        })
        val heard = Collections.synchronizedList(ArrayList<Boolean>())
        var other: Thread? = null
        queue.loadAd(null, null) { _, _ -> }
        queue.loadAd(null, null) { _, _ ->
            // a held caller starts the next start-up, and another thread asks meanwhile
            queue.loadAd(null, null) { _, _ -> }
            other = Thread { queue.loadAd(null, null) { ok, _ -> heard.add(ok) } }.apply { start(); join(200) }
        }
        answer!!.onStatusChanged(true, null)
        other!!.join()
        answer!!.onStatusChanged(false, null)
        assertEquals(listOf(false), heard)
    }
}
