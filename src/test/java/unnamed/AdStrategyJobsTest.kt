// The ad layer's configuration jobs: a position's config comes from the preset or the cached strategy (the server
// can't be reached: its address is hidden), its flags decide how the sources are chained, and loaded ads are pooled
// per position until they expire, the high-eCPM manager's pools with the best ad at their head, which a screen's
// request is served. Ads are asked for the way the screens do: AdShower(AdTag).show -> AdLoadController.
package unnamed

import com.dalritro.pipi.wallpaper.Screens.waitFor
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AdStrategyJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun startTheAdSdk() {
        com.dalritro.pipi.wallpaper.FreshApp.startTheAdSdk()
        AppBootstrap.restartSession() // as the launcher's chain does
    }

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private fun item(adId: String, priority: Int) = PositionConfigBean.PositionConfigItem().apply {
        adPlatform = "ks"; this.adId = adId; priorityS = priority; adType = 3
    }

    private fun config(vId: String, stg: String) = PositionConfigBean().apply {
        vAdPosId = vId; stgId = stg; adPositionType = 3; adConfig = arrayListOf(item("$stg-1", 1), item("$stg-2", 2))
    }

    /** Shows the feed ad of [tag] as a screen does; answers its controller and what the caller heard. */
    private fun show(tag: AdTag): Pair<AdLoadController, List<String>> {
        val heard = Collections.synchronizedList(ArrayList<String>())
        val shower = AdShower.AdShowerBuilder(tag).setListener(object : AdListener() {
            override fun onAdLoaded(ad: AdShower) { heard.add("loaded") }
            override fun onAdFailed(ad: AdShower) { heard.add("failed") }
            override fun onAdShowed(ad: AdShower) { heard.add("showed") }
            override fun onAdClicked(ad: AdShower) { heard.add("clicked") }
            override fun onAdRewarded(ad: AdShower) { heard.add("rewarded") }
            override fun onAdFinish(ad: AdShower) { heard.add("finish") }
            override fun onAdClosed(ad: AdShower) { heard.add("closed") }
        }).build()
        shower.show(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        return (AdShower::class.java.getDeclaredField("ad").run { isAccessible = true; get(shower) } as AdLoadController) to heard
    }

    @Test
    fun positionConfig_comesFromThePresetOrTheCachedStrategy_andIsHeldPerPosition() {
        AdPositionCache.putPositionConfig("33016", config("v33016", "stg-preset"))
        val (preset, _) = show(AdTag.AD_33016)
        waitFor { preset.slotId == "v33016" }
        assertEquals("v33016", preset.slotId) // the controller runs under the preset's virtual position

        var stored = false
        AdPositionCache.savePositionConfigAsync("33018", config("v33018", "stg-cached")) { stored = true }
        waitFor { stored }
        val (cached, _) = show(AdTag.AD_33018) // no preset: the server request fails, the cached strategy answers
        waitFor { cached.slotId == "v33018" }
        assertEquals("v33018", cached.slotId)
        assertEquals("stg-cached", AdPositionCache.getPositionConfigOrDefault("33018")?.stgId)
        assertEquals("stg-preset", AdPositionCache.getPositionConfigOrDefault("33016")?.stgId)
    }

    @Test
    fun strategyFlags_decideHowThePositionsSourcesAreChained() {
        val controller = show(AdTag.AD_33019).first
        fun chainFor(bean: PositionConfigBean): AdChain? {
            var made: AdChain? = null
            AdLoaderHelper.loadAds(AdLoaderHelper.LoadRequest().apply {
                positionId = "33019"; context = RuntimeEnvironment.getApplication(); request = controller; positionConfig = bean
            }) { made = it }
            return made
        }
        // auto strategy: every source in one parallel round; bidding: the bidding chain
        val auto = chainFor(config("v", "auto").apply { setAutoStrategy(true) })
        assertTrue(auto is AutoParallelChain); assertNull(auto!!.parent)
        assertTrue(chainFor(config("v", "bid").apply { setBidStrategy(true); bidConfigs = arrayListOf(item("b", 1)) }) is FullScreenAd)

        // a plain waterfall (no bidding sources, as the preset has) run by the controller: no platform is registered
        // (their names are hidden), so no loader is picked and the caller hears "failed" (fails for a hidden string)
        AdPositionCache.putPositionConfig("33020", config("v33020", "waterfall"))
        val (_, waterfallHeard) = show(AdTag.AD_33020)
        waitFor { waterfallHeard.isNotEmpty() }
        assertEquals(listOf("failed"), waterfallHeard)
    }

    @Test
    fun loadedAd_isPooledPerPosition_andDroppedOnceStale_whileAFresherOneAfterItStays() {
        AdPositionCache.putPositionConfig("33021", config("v33021", "pool"))
        val (controller, _) = show(AdTag.AD_33021)
        waitFor { controller.slotId == "v33021" }
        // the global config's ad lifetime; ads live by it once a strategy config asked for refreshing
        AdPositionCache.saveShowLimitConfig(AdConfig5().apply { prodConfigs = listOf(AdConfig5.AdProdConfig()); expireMinutes = 30 })
        AdSettings.getInstance().markNeedRefresh()

        fun feedAd(id: String, ecpm: Double) =
            PositionAdLoader(RuntimeEnvironment.getApplication(), FallbackStrategy("ks"), item(id, 1), null, null, "t").apply { setEcpm(ecpm) }
        val handler = AdShowHandlers.FeedAdHandler(controller, "t")
        val loaded = feedAd("p1", 300.0)
        handler.onLoaded(AdPositionInfo(), loaded) // a feed ad has loaded
        val pool = AdLoaderPool.getDefaultFactory()
        assertSame(loaded, pool.peekLoader(controller.adPosition))

        ShadowSystemClock.advanceBy(Duration.ofMinutes(20))
        val fresh = feedAd("p2", 100.0)
        handler.onLoaded(AdPositionInfo(), fresh) // a cheaper one, later
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11)) // the first has outlived the 30-minute lifetime, the second not
        assertSame(fresh, pool.peekLoader(controller.adPosition))

        ShadowSystemClock.advanceBy(Duration.ofMinutes(20))
        assertNull(pool.peekLoader(controller.adPosition))
        assertEquals(0, (pool as AdLoaderPool).loaderSets.values.sumOf { it.size })
    }

    @Test
    fun waterfallLevel_keepsTheBetterPayingAdForShowing_whenACheaperOneLoadsAfterTheShownOne() {
        // a plain waterfall's level (not bidding, not serial), built as AdLoaderHelper.loadAds builds it
        val level = DefaultAdController(AdConfig2().apply {
            setController(AdLoadController(RuntimeEnvironment.getApplication(), AdInfo2("w"), SlotState()))
            setPositionId("w"); setSceneId("w"); setPriority(1); setSettings(AdConfig2.AdSettings())
        })
        fun feedAd(id: String, ecpm: Double) = PositionAdLoader(RuntimeEnvironment.getApplication(), FallbackStrategy("ks"),
            item(id, 1), AdLoadCallback2(), null, "t").apply { setEcpm(ecpm); level.appendLoader(this) }
        val best = feedAd("w1", 300.0)
        val cheaper = feedAd("w2", 100.0)
        best.onLoadSuccess() // the first to load is shown, the level's cache is ready
        cheaper.onLoadSuccess() // a cheaper one loads after
        assertSame(best, level.cachedLoader)
    }

    @Test
    fun pooledAdsOfEqualEcpm_sortTheSameWhicheverCameFirst() {
        fun entry(loader: com.talratra.guang.adcore.ad.loader.AdLoader) = LoaderEntry.of(loader.apply { setEcpm(100.0) })
        val app = RuntimeEnvironment.getApplication()
        val feed = entry(PositionAdLoader(app, FallbackStrategy("ks"), item("e1", 1), null, null, "t"))
        val reward = entry(RewardVideoAdAdapter2(app, FallbackStrategy("ks"), item("e2", 1), null, null, "t"))
        val reward2 = entry(RewardVideoAdAdapter2(app, FallbackStrategy("ks"), item("e3", 1), null, null, "t")) // pooled at the same moment
        fun sorted(vararg entries: LoaderEntry) = entries.sortedWith { a, b -> a.compareTo(b) } // as AdLoaderPool.loaderSets orders them
        for ((first, second) in listOf(feed to reward, reward to reward2)) assertEquals(sorted(first, second), sorted(second, first))
    }

    @Test
    fun highEcpmPool_keepsTheBestLoadedAdAtItsHead_andServesItToAScreenUntilStale() {
        // a pool of the high-eCPM manager, loaded the way HighEcpmPositionManager.loadItem starts it
        val poolItem = HighEcpmPositionConfigBean.HighEcpmPositionConfigItem().apply {
            adPoolId = "pool7"; vAdPosId = "vpool7"; adPositionType = 7; minCacheCount = 2; adConfig = arrayListOf(item("p7", 1))
        }
        val controller = AdLoadController(RuntimeEnvironment.getApplication(), AdInfo2("pool7"), SlotState())
        controller.setHighEcpmConfig(poolItem, System.currentTimeMillis(), System.currentTimeMillis())
        waitFor { controller.adPosition == "7" }
        assertEquals("7", controller.adPosition) // the pool's ads are filed under its position type
        AdPositionCache.saveShowLimitConfig(AdConfig5().apply {
            prodConfigs = listOf(AdConfig5.AdProdConfig()); expireMinutes = 30
            rules = listOf(AdConfig5.PositionRule().apply { positionType = 7; blockedTypes = listOf("33026") }) // not served to 33026
        })
        AdSettings.getInstance().markNeedRefresh()

        fun rewardAd(id: String, ecpm: Double) =
            RewardVideoAdAdapter2(RuntimeEnvironment.getApplication(), FallbackStrategy("ks"), item(id, 1), null, null, "t").apply {
                loadAd(); shadowOf(Looper.getMainLooper()).idle() // its platform ad is made (the stand-in answers "no ad")
                setEcpm(ecpm); onLoadSuccess() // then it answers as a platform with an ad does
            }
        val best = rewardAd("best", 300.0)
        val lower = rewardAd("lower", 100.0)
        val handler = AdShowHandlers.RewardVideoAdHandler(controller, "t") // a reward ad has loaded
        handler.onLoaded(AdPositionInfo(), best)
        handler.onLoaded(AdPositionInfo(), lower) // a later, cheaper one

        val pool = AdLoaderPool.getDefaultSource()
        assertEquals(2, pool.getCount("7", true))
        assertSame(best, pool.getRecords("7").first().loader) // the later, lower one didn't take the best's place at the head
        assertTrue(HighEcpmPositionManager.isItemCached(HighEcpmPositionManager.getInstance(), poolItem)) // enough pooled: no refill

        // a screen asks for the ad of a position of the pool's type: its controller is served the best pooled ad
        AdPositionCache.putPositionConfig("33024", config("v33024", "pooled").apply { adPositionType = 7 })
        val (screen, heard) = show(AdTag.AD_33024)
        waitFor { heard.isNotEmpty() }
        assertEquals(listOf("loaded"), heard)
        assertSame(best, screen.loaderHolder.currentLoader) // the controller's chain runs with the pooled ad
        assertSame(best, screen.availableLoader) // and has it to show
        // the pooled ad now reports to this screen: its platform's show, click and reward (a failed check gives none) reach it
        val sdk = best.adObject as com.baidu.mobads.sdk.api.RewardVideoAd
        val platform = sdk.javaClass.getDeclaredField("listener").run { isAccessible = true; get(sdk) }
            as com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
        platform.onAdShow(); platform.onAdClick(); platform.onRewardVerify(false); platform.onRewardVerify(true); platform.onAdClose(1f)
        assertEquals(listOf("loaded", "showed", "clicked", "rewarded", "finish", "closed"), heard)

        // a better ad pooled meanwhile takes its place once the screen shows (as AdShower.showInContainer asks):
        // the chain looks the pool up under the position type; the stand-in platform can't really show it
        val better = rewardAd("better", 500.0)
        handler.onLoaded(AdPositionInfo(), better)
        screen.showWithListener(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), null)
        waitFor { screen.availableLoader === better }
        assertSame(better, screen.availableLoader) // shown by its platform ad (the stand-in's show does nothing)

        // a position the config's rule blocks for the pool's type is not served from it
        AdPositionCache.putPositionConfig("33026", config("v33026", "pooled").apply { adPositionType = 7 })
        val (blocked, blockedHeard) = show(AdTag.AD_33026)
        waitFor { blockedHeard.isNotEmpty() }
        assertEquals(listOf("failed"), blockedHeard)
        assertNull(blocked.loaderHolder)

        // once the ad lifetime has passed, the pooled one left is stale: dropped, and the next screen is not served it
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31))
        AdPositionCache.putPositionConfig("33025", config("v33025", "pooled").apply { adPositionType = 7 })
        val (later, laterHeard) = show(AdTag.AD_33025)
        waitFor { laterHeard.isNotEmpty() }
        assertEquals(listOf("failed"), laterHeard)
        assertNull(later.loaderHolder)
        assertEquals(0, pool.getCount("7", true))
    }

    @Test
    fun highEcpmBatch_waitingOnAPoolsRetryFetch_endsWhenThatFetchAnswers() {
        val manager = HighEcpmPositionManager.getInstance()
        val pool = HighEcpmPositionConfigBean.HighEcpmPositionConfigItem().apply {
            adPoolId = "pool9"; adPositionType = 9; minCacheCount = 1; minDuration = 600; maxDuration = 600; adConfig = arrayListOf(item("p9", 1))
        }
        HighEcpmPositionManager.dispatchFetch(manager, pool) // a retry fetch of the pool is under way (no platform: it fails)
        // a batch preload starts (as startPreload does) with that pool as its last item: it is skipped, the batch waits
        val loading = HighEcpmPositionManager.getLoadingFlag(manager).apply { set(true) }
        HighEcpmPositionManager.setItems(manager, mutableListOf(pool))
        HighEcpmPositionManager.preloadBatchOf(manager, 1)
        waitFor { !loading.get() }
        assertFalse(loading.get()) // the fetch's answer ends the batch: later load requests are taken again
    }

    @Test
    fun highEcpmBatch_whosePoolTheShowLimitConfigStops_goesOnAndEnds() {
        val manager = HighEcpmPositionManager.getInstance()
        // the global config limits the pool: its load fails at once, before the controller is asked for anything
        AdPositionCache.saveShowLimitConfig(AdConfig5().apply {
            prodConfigs = listOf(AdConfig5.AdProdConfig()); expireMinutes = 30; limitedPositions = listOf("pool11")
        })
        val pool = HighEcpmPositionConfigBean.HighEcpmPositionConfigItem().apply {
            adPoolId = "pool11"; adPositionType = 11; minCacheCount = 1; minDuration = 600; maxDuration = 600; adConfig = arrayListOf(item("p11", 1))
        }
        val loading = HighEcpmPositionManager.getLoadingFlag(manager).apply { set(true) }
        HighEcpmPositionManager.setItems(manager, mutableListOf(pool))
        HighEcpmPositionManager.preloadBatchOf(manager, 1) // the pool is not loaded over and over (a stack overflow)
        assertFalse(loading.get()) // its answer ends the batch
    }

    @Test
    fun positionWithoutABiddingOrWaterfallList_isStillRun_andTheScreenHearsItsAnswer() {
        // a bidding position's cached strategy stored no waterfall list; a plain position came with no bidding list
        var stored = false
        AdPositionCache.savePositionConfigAsync("33022", config("v33022", "bid-cached").apply {
            adConfig = null; setBidStrategy(true); bidConfigs = arrayListOf(item("b", 1))
        }) { stored = true }
        waitFor { stored }
        AdPositionCache.putPositionConfig("33027", config("v33027", "no-bid").apply { bidConfigs = null })
        for (tag in listOf(AdTag.AD_33022, AdTag.AD_33027)) {
            val (_, heard) = show(tag)
            waitFor { heard.isNotEmpty() }
            assertEquals(tag.adCode, listOf("failed"), heard) // no platform is registered (their names are hidden)
        }
    }

    @Test
    fun primaryQuotaAlone_startsTheLoadersPooledForAPosition() {
        AdLoadManager.setQuotas(1, 0) // one load from the primary pools, none from the secondary ones
        val loader = PositionAdLoader(RuntimeEnvironment.getApplication(), FallbackStrategy(""), item("q1", 1), null, null, "t")
        val pool = AdLoaderPool.getDefaultFactory() as AdLoaderPool
        pool.addLoaders("q", mutableSetOf(LoaderEntry.of(loader))) // the pool hands its loaders to the load manager
        AdLoadManager.setQuotas(0, 0); pool.clearLoaders("q")
        assertTrue(loader.isLoadStarted)
    }

    @Test
    fun strategyFileTheServerAnswersWithAnError_isAFailedDownload_andIsNotCached() {
        val server = com.dalritro.pipi.wallpaper.ServerAnswers.picture("/strategy")
        try {
            val heard = Collections.synchronizedList(ArrayList<String>())
            DownloadManager(StrategyManager.getInstance()).fetch("missing-strategy",
                "http://127.0.0.1:${server.address.port}/missing", object : ResultCallback7<String> {
                    override fun onSuccess(result: String?) { heard.add("downloaded") }
                    override fun onFail(message: String?) { heard.add("failed") }
                })
            waitFor { heard.isNotEmpty() }
            assertEquals(listOf("failed"), heard)
            assertNull(StrategyManager.getInstance().findCachedFile("missing-strategy"))
        } finally {
            server.stop(0)
        }
    }
}
