/*
 * Decides whether an ad may be shown, then loads it through an AdLoadController and turns that
 * controller's callbacks into state changes, container visibility changes, show counts, releases
 * and AdListener calls. The nested builder gathers the ad code, description, type and options, and
 * is the only way to build an AdShower because the constructor is private. A caller builds an
 * instance and then calls show, and may later call showInContainer once the ad has loaded. The
 * state field follows the callbacks in the order the controller fires them.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag

class AdShower private constructor(
    private val adId: String,
    private val adDes: String,
    private val adType: AdType
) {
    /**
     * Used as the log tag for every log line written by this class.
     */
    private val tag: String = CipherFacade.keyedTransform("")
    private var listener: AdListener? = null
    /**
     * Set only by the builder and never read here; it is carried for callers through the public
     * getter.
     */
    var extra: Any? = null
        private set
    private var container: SlotState? = null
    private var ad: AdLoadController? = null
    /**
     * When true, onAdLoaded shows the ad at once instead of waiting for a showInContainer call.
     */
    private var autoShow: Boolean = false
    /**
     * Lets FULL and INSERT ads skip the block and cap checks, but not the global switch or the VIP
     * check.
     */
    private var forceShow: Boolean = false

    //状态
    var state: AdStateEnum = AdStateEnum.INITIAL
        /**
         * Starts at INITIAL and changes only inside the load callbacks, so a refused show leaves
         * it unchanged.
         */
        private set

    /**
     * 广告是否可以展示
     */
    private fun canShow(): Boolean {
        // The checks run in order: the global ad switch, then the VIP check, then forceShow, then
        // the block and cap checks, so even a forced ad stays hidden for a VIP.
        if (!AdManager.shouldShowAd()) return false

        //会员
        if (AppManager.hasBasicVip()) return false

        if (forceShow) return true
        // Only FULL and INSERT are subject to blocking and capping, so any other type passes once
        // the first checks succeed.
        if (adType == AdType.FULL || adType == AdType.INSERT) {
            //广告屏蔽
            if (AdManager2.isBlocked()) {
                Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                return false
            }
            //广告限制
            if (AdManager3.isCapped()) {
                Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                return false
            }
        }
        return true
    }

    /**
     * If canShow refuses, the listener gets onAdFailed right away and no controller is created.
     */
    fun show(activity: Activity) {
        if (canShow()) {
            // Keeps the container hidden until the ad reports it has loaded.
            container?.container?.visibility = View.GONE
            // Each call builds a new controller and replaces the previous reference in ad.
            ad = AdLoadController(activity, AdInfo2(adId), container, object : AdLoadCallback2() {
                override fun onAdLoaded() {
                    this@AdShower.state = AdStateEnum.LOADED
                    Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                    container?.container?.visibility = View.VISIBLE
                    listener?.onAdLoaded(this@AdShower)
                    // This calls showInContainer without a container, so the default null is what
                    // reaches showWithListener.
                    if (autoShow) {
                        showInContainer(activity)
                    }
                }

                override fun onAdShowed() {
                    this@AdShower.state = AdStateEnum.SHOWED
                    Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                    // MOTIVATIONAL shows are recorded too, although canShow checks the block and
                    // cap only for FULL and INSERT.
                    if (adType == AdType.FULL ||
                        adType == AdType.INSERT ||
                        adType == AdType.MOTIVATIONAL
                    ) {
                        //增加1次展示
                        AdManager2.recordShown(adId, this@AdShower)
                    }
                    //监听回调
                    listener?.onAdShowed(this@AdShower)
                }

                override fun onAdShowFailed() {
                    this@AdShower.state = AdStateEnum.SHOW_FAILED
                    Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                    container?.container?.visibility = View.GONE
                    //监听回调
                    listener?.onAdShowFailed(this@AdShower)
                }

                // Treated the same as onAdShowFailed, and errorInfo is not used.
                override fun onAdShowError(errorInfo: AdErrorInfo?) {
                    this@AdShower.state = AdStateEnum.SHOW_FAILED
                    Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                    container?.container?.visibility = View.GONE
                    //监听回调
                    listener?.onAdShowFailed(this@AdShower)
                }

                override fun onAdFinish() {
                    this@AdShower.state = AdStateEnum.FINISH
                    Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                    // Only FULL is released when it finishes, while onAdClosed releases every
                    // type.
                    if (adType == AdType.FULL) {
                        //释放广告
                        AdManager2.release(adId)
                    }
                    //监听回调
                    listener?.onAdFinish(this@AdShower)
                }

                // the loaders' reward, video end, click and skip, as the screens listen for them
                override fun onRewardVerify() {
                    listener?.onAdRewarded(this@AdShower)
                    // Sends the reward callback first and then runs the whole finish path, which
                    // sets FINISH and calls onAdFinish.
                    onAdFinish()
                }

                override fun onVideoFinish() {
                    // A MOTIVATIONAL ad whose video ends stays unfinished until onRewardVerify
                    // arrives, while a FULL ad finishes as soon as its video ends.
                    if (adType != AdType.MOTIVATIONAL) onAdFinish() // a reward ad finishes at its reward
                }

                override fun onAdClicked() {
                    listener?.onAdClicked(this@AdShower)
                }

                override fun onSkippedVideo() {
                    listener?.onAdSkipped(this@AdShower)
                }

                override fun onAdClosed() {
                    this@AdShower.state = AdStateEnum.CLOSE
                    Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                    // Releases the ad for every type, whether or not onAdFinish already did so.
                    AdManager2.release(adId)
                    container?.container?.visibility = View.GONE
                    //监听回调
                    listener?.onAdClosed(this@AdShower)
                }

                // Visibility is not changed here, so the container stays hidden from when show
                // started.
                override fun onAdFailed(msg: String) {
                    this@AdShower.state = AdStateEnum.LOAD_FAILED
                    Tag.logWithTag(adDes + CipherFacade.keyedTransform("") + adId + CipherFacade.keyedTransform(""), tag)
                    //监听回调
                    listener?.onAdFailed(this@AdShower)
                }

            })
            if (!TextUtils.isEmpty(ad?.slotId)) {
                ad?.cleanupLoaders()
            }
        } else {
            listener?.onAdFailed(this@AdShower)
        }
    }

    /**
     * Removes the child views but leaves the container's visibility, the controller and the state
     * as they are.
     */
    fun clearContainer() {
        container?.container?.removeAllViews()
    }

    /**
     * 在容器中展示已加载的广告。
     *
     * @param container 展示广告的容器，可以为空。
     */
    fun showInContainer(activity: Activity, container: SlotState? = null) {
        // Does nothing if show has not yet created a controller.
        ad?.showWithListener(activity, container)
    }

    /**
     * Both constructors fill in the three required fields, and the optional setters return the
     * builder so they can be chained before build.
     */
    class AdShowerBuilder {
        // 广告代码
        private var adId: String

        // 广告描述
        private var adDes: String

        // 广告类型
        private var adType: AdType
        private var listener: AdListener? = null
        private var container: SlotState? = null
        private var extra: Any? = null
        private var autoShow: Boolean = false
        private var forceShow: Boolean = false

        // 使用 AdTag 初始化构造函数
        constructor(adTag: AdTag) {
            this.adId = adTag.adCode
            this.adDes = adTag.adDes
            this.adType = adTag.adType
        }

        // 直接使用参数初始化构造函数
        constructor(adId: String, adDes: String, adType: AdType) {
            this.adId = adId
            this.adDes = adDes
            this.adType = adType
        }

        fun setExtra(extra: Any?): AdShowerBuilder {
            this.extra = extra
            return this
        }

        fun setContainer(container: SlotState): AdShowerBuilder {
            this.container = container
            return this
        }

        fun autoShow(): AdShowerBuilder {
            this.autoShow = true
            return this
        }

        fun forceShow(): AdShowerBuilder {
            this.forceShow = true
            return this
        }

        fun setListener(listener: AdListener): AdShowerBuilder {
            this.listener = listener
            return this
        }

        /**
         * Copies every option into the new instance, and a nested class may set the outer class's
         * private members.
         */
        fun build(): AdShower {
            return AdShower(adId, adDes, adType).apply {
                this@apply.extra = this@AdShowerBuilder.extra
                this@apply.container = this@AdShowerBuilder.container
                this@apply.listener = this@AdShowerBuilder.listener
                this@apply.autoShow = this@AdShowerBuilder.autoShow
                this@apply.forceShow = this@AdShowerBuilder.forceShow
            }
        }
    }

}
