/*
 * Keeps app-wide state for the wallpaper app in one Kotlin object. Some fields live only in memory
 * for the life of the process: main tab data, app mode, cached account, ringtone config and the
 * refresh flag. Device user info, launch count, agreement acceptance and the cached material are
 * kept through SPUtils or MmkvStore. The VIP, first-day, pop-ad and skin checks read and parse the
 * device user info JSON again on every call, so they always reflect the last setDevicesUserInfo
 * write. Agreement URLs come from string resources first, and otherwise are built from the channel
 * and product id that ChannelMapper reports.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.util.AESUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.appconfig.VideoRingtoneConfig
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.HomeInsertTagBean
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import unnamed.SdkCore
import unnamed.ChannelMapper
import unnamed.HttpClient
import unnamed.Profile as LoginRequest
import unnamed.MaterialLoader
import unnamed.MmkvStore
import unnamed.RemoteConfig
import unnamed.SdkSwitch
import unnamed.CipherFacade
import unnamed.VersionCodec
import unnamed.ChannelMapper as VersionProvider
import unnamed.ErrorInfo

/**
 * Being a Kotlin object, every field below is one instance shared by all callers in the process,
 * and the shown code adds no locking around any of them.
 */
object AppManager {
    /** Callers written for a singleton class reach the object as AppManager.instance. */
    val instance: AppManager get() = this

    /**
     * Always true, and only read by hasAccessPermission, where its clause reduces to
     * isSpecialChannelEnabled().
     */
    private val featureEnabled: Boolean = true
    /**
     * Set from outside; resolveAppStyle and isControlAppStyle treat a null value as their default
     * case.
     */
    private var mainTabBean: MainTabBean? = null

    /**
     * Starts true, so isNeedsRefresh reports true until checkVersionChange or setNeedsRefresh
     * overwrites it.
     */
    private var needsRefresh: Boolean = true

    /**
     * In-memory account cache, filled lazily by getUserAccount from SPUtils or directly by
     * setUserAccount. isUserLoggedIn and getUserToken look only at this field, so they report no
     * account until one of those has run.
     */
    private var userAccount: LoginRequest? = null

    private var homeInsertTagBean: HomeInsertTagBean? = null

    /**
     * Default-constructed, so getVideoRingtoneConfig never returns null even before any setter
     * call.
     */
    private var videoRingtoneConfig = VideoRingtoneConfig()

    /**
     * The MMKV keys are computed once, when the object is first initialised, and are reused by
     * getUserMaterial and checkVersionChange.
     */
    private val materialKey = CipherFacade.decode("")
    private val versionKey = CipherFacade.decode("")

    /**
     * Returns the stored material if it differs from the default. Otherwise it suspends in
     * requestUserData until MaterialCallback resumes it with a value.
     */
    suspend fun getUserMaterial(): String {
        val defaultValue = CipherFacade.decode("")
        var material = MmkvStore.getString(materialKey, defaultValue)
        if (material == defaultValue) {
            material = requestUserData()
        }
        // Written back on every call, including when the value just came from the store unchanged.
        MmkvStore.putString(materialKey, material)
        return material
    }

    fun setVideoRingtoneConfig(videoRingtoneConfig: VideoRingtoneConfig) {
        this.videoRingtoneConfig = videoRingtoneConfig
    }

    fun getVideoRingtoneConfig(): VideoRingtoneConfig {
        return videoRingtoneConfig
    }

    fun setMainTabBean(mainTabBean: MainTabBean?) {
        this.mainTabBean = mainTabBean
    }

    fun getMainTabBean(): MainTabBean? {
        return mainTabBean
    }

    /**
     * Both checks read the remote value for enumType and are true only on exact string equality
     * with a decoded constant.
     */
    fun matchesChannel(enumType: Int): Boolean {
        return CipherFacade.decode("") == RemoteConfig.getValue(enumType)
    }

    fun matchesSwitchValue(enumType: Int): Boolean {
        return CipherFacade.decode("") == RemoteConfig.getValue(enumType)
    }

    fun setNeedsRefresh(needsRefresh: Boolean) {
        AppManager.needsRefresh = needsRefresh
    }

    fun isNeedsRefresh(): Boolean {
        return needsRefresh
    }

    fun isFeatureDisabled(): Boolean = false

    fun isPopAdEnabled(): Boolean {
        // A missing info object or a null field falls back to 0, so only a stored value of exactly
        // 1 turns pop ads on.
        return 1 == (getDevicesUserInfo()?.isPopAdForSlideHomeList ?: 0)
    }

    // 版本号变化时标记需要刷新，并记录当前版本号
    fun checkVersionChange() {
        // -1 stands for nothing stored yet. On first run, -1 differs from any build code, so the
        // flag is set and the code is saved. Example: stored 41 and build 42 gives needsRefresh
        // true and stores 42; the next launch on 42 gives false.
        val version = MmkvStore.getInt(versionKey, -1)
        val buildVersion = VersionProvider.getVersionCode()
        needsRefresh = version != buildVersion
        if (needsRefresh) MmkvStore.putInt(versionKey, buildVersion)
    }

    private var appMode = AppMode.IAA

    // 是否是iap模式
    fun isIapMode(): Boolean {
        // Identity comparison on an enum constant behaves the same as ==.
        return appMode === AppMode.IAP
    }

    fun isIaaMode(): Boolean {
        return appMode === AppMode.IAA
    }

    private fun resolveAppStyle(): AppStyle {
        // Only an explicit false gives NO_NATURAL_MODE; a null bean or a null status both give
        // NATURAL_MODE.
        return if (mainTabBean?.naturalStatus == false) AppStyle.NO_NATURAL_MODE else AppStyle.NATURAL_MODE
    }

    fun getAppMode(): AppMode {
        return appMode
    }

    fun setAppMode(mode: AppMode) {
        appMode = mode
    }

    fun getUserAccount(): LoginRequest? {
        userAccount?.let { return it }
        // The safe cast turns a stored value of another type into null instead of throwing, and
        // TextUtils.isEmpty(null) then leads to returning null.
        val json = SPUtils.getInstance().all[CipherFacade.decode("")] as? String // the hidden key may hold another type
        if (!TextUtils.isEmpty(json)) {
            // The parsed account is cached, so later calls skip storage. setUserAccount(null)
            // clears only this cache, and the next call here reloads from storage.
            return GsonUtils.fromJson(json, LoginRequest::class.java).also { userAccount = it }
        }
        return null
    }

    /**
     * Unlike getUserAccount, never reads storage.
     */
    fun getCachedUserAccount(): LoginRequest? = userAccount
    fun setUserAccount(rp: LoginRequest?) {
        userAccount = rp
    }

    /**
     * Uses the account's location field, or "" when nothing is cached; it does not load from
     * storage first.
     */
    fun getUserToken(): String = userAccount?.location ?: ""

    fun setHomeInsertTagBean(bean: HomeInsertTagBean?) {
        homeInsertTagBean = bean
    }

    fun getHomeInsertTagBean(): HomeInsertTagBean? {
        return homeInsertTagBean
    }

    fun refreshVersion(statusListener: StatusListener? = null) {
        // A new HttpClient per call. The listener gets 1 only when the response's t.status is 1; a
        // null response, any other status, or an error all report 0.
        HttpClient().requestVersion(object : KtCallback<VersionResponseBean2>() {

            override fun onReady(obj: VersionResponseBean2?) {
                val versionSwitchOpened = obj?.t?.status == 1
                statusListener?.onResult(if (versionSwitchOpened) 1 else 0)
            }

            override fun onReady(error: ErrorInfo?) {
                statusListener?.onResult(0)
            }
        })
    }

    fun requestSwitchStatus(statusListener: StatusListener) {
        // How the result is stored and reported is left entirely to SwitchStatusCallback.
        HttpClient().requestSwitchStatus(SwitchStatusCallback(statusListener))
    }

    /** Asks the server for the device user's state again (kept and posted by SwitchStatusCallback). */
    fun fetchUserData() {
        // The status is ignored here; any effect of the request comes from SwitchStatusCallback
        // itself.
        requestSwitchStatus(object : StatusListener {
            override fun onResult(status: Int) {}
        })
    }

    /**
     * This, update and refreshAppMode all forward to the same request.
     */
    fun syncUserState() = fetchUserData()

    fun update() = fetchUserData()

    fun refreshAppMode() = fetchUserData()

    /**
     * In-memory only and only ever set to true in this object, so it resets when the process
     * restarts.
     */
    var userFlag = false

    fun isUserFlagSet(): Boolean {
        return userFlag
    }

    fun enableUserFlag() {
        userFlag = true
    }

    /**
     * Public and mutable; isCompanyBody and isPersonalBody both compare against it, and it starts
     * as COMPANY.
     */
    var mainBodyType = MainBodyType.COMPANY

    /**
     * refreshVersion reports 1 or 0 through this; other callers pass their own values via
     * SwitchStatusCallback.
     */
    interface StatusListener {
        fun onResult(status: Int)
    }

    /**
     * True only when some entry in wallpaperVipList has this vipType. A missing info object, a
     * null dto, a null list or an empty list all give false.
     */
    private fun checkVipType(vipType: Int): Boolean {
        return getDevicesUserInfo()?.wallpaperVipDto?.wallpaperVipList?.any { it.vipType == vipType } == true
    }

    /**
     * The mapping used here is 1 for basic, 3 for premium and 2 for super.
     */
    fun hasBasicVip(): Boolean {
        return checkVipType(1)
    }

    fun hasPremiumVip(): Boolean {
        return checkVipType(3)
    }

    fun hasSuperVip(): Boolean {
        return checkVipType(2)
    }

    fun hasAllWallpapers(): Boolean {
        // Depends on the set count that WallPaperModuleHelper keeps for AllWallpaper, not on
        // device user info.
        return WallPaperModuleHelper.getSetCount(WallpaperEnumType.AllWallpaper) > 0
    }

    fun hasAnyVipType(): Boolean {
        // Short-circuits, but each check parses the stored JSON again, so a user without VIP costs
        // three parses.
        return hasBasicVip() || hasPremiumVip() || hasSuperVip()
    }

    fun isFirstDay(): Boolean {
        // The == true comparison treats a missing or null firstDay as false.
        return getDevicesUserInfo()?.firstDay == true
    }

    fun isCompanyBody() = mainBodyType == MainBodyType.COMPANY

    fun isPersonalBody() = mainBodyType == MainBodyType.PERSONAL

    fun isQqWxSkinEnabled(): Boolean {
        // The default here is 1, so the skin switch counts as on when no info is stored. This is
        // the reverse of isPopAdEnabled.
        return 1 == (getDevicesUserInfo()?.qqWxSkinAB ?: 1)
    }

    /** The switch ApiEndpoints asks about: the app-style switch. */
    fun isSwitchOn(): Boolean = isAppStyleEnabled()

    fun isAppStyleEnabled(): Boolean {
        // Depends only on whether the SdkSwitch request succeeded, not on mainTabBean.
        return SdkSwitch.isRequestSucceeded()
    }

    fun isChannelEligible(): Boolean {
        // Both channel checks also require the switch request to have succeeded; each compares the
        // product id against its own decoded constant.
        return SdkSwitch.isRequestSucceeded() && ChannelMapper.getProductId() == CipherFacade.decode("")
    }

    fun isSpecialChannelEnabled(): Boolean {
        return SdkSwitch.isRequestSucceeded() && ChannelMapper.getProductId() == CipherFacade.decode("")
    }

    private fun isControlAppStyle(): Boolean {
        // A null bean or a null field counts as controlling the app style.
        return mainTabBean?.controlAppStyle != false
    }

    fun hasAccessPermission(): Boolean {
        // Every one of the five clauses needs SdkSwitch.isRequestSucceeded() directly or through
        // isAppStyleEnabled, isChannelEligible or isSpecialChannelEnabled. So this always returns
        // false when that request did not succeed.
        return (featureEnabled && isSpecialChannelEnabled()) || isChannelEligible() ||
                (ChannelMapper.getChannel() == CipherFacade.decode("") && isAppStyleEnabled()) ||
                (ChannelMapper.getChannel() == CipherFacade.decode("") && isAppStyleEnabled()) ||
                (ChannelMapper.getChannel() == CipherFacade.decode("") && isSpecialChannelEnabled())
    }

    fun getFirstDayFlag(): Int {
        // The same firstDay test as isFirstDay, given as 1 or 0.
        return if (getDevicesUserInfo()?.firstDay == true) 1 else 0
    }

    fun getDevicesUserInfo(): DevicesUserInfo? {
        // No cache: storage is read and parsed on each call, and Gson builds a new object each
        // time. Changes to the result are kept only if passed back to setDevicesUserInfo.
        val json = (SPUtils.getInstance().all[CipherFacade.decode("")] as? String ?: "") // the hidden key may hold another type
        return if (TextUtils.isEmpty(json)) null else GsonUtils.fromJson(json, DevicesUserInfo::class.java)
    }

    fun setDevicesUserInfo(info: DevicesUserInfo) {
        // Replaces the whole stored JSON, so updating one field needs a read, a change and this
        // write.
        val json = GsonUtils.toJson(info)
        SPUtils.getInstance().put(CipherFacade.decode(""), json)
    }

    fun getUserSex(): Int {
        // Falls back to 0 when no info or no sex value is stored.
        return getDevicesUserInfo()?.sex ?: 0
    }

    fun isUserLoggedIn(): Boolean {
        return userAccount != null
    }

    // 优先使用资源中配置的地址，否则按产品号和渠道拼出地址
    fun getAutoPayAgreementUrl(): String {
        // The order is: the channel64 resource if it is non-empty and the product id matches; then
        // the channel1 resource under the same rule; then the channel0 resource whenever it is
        // non-empty; only after that the built-in per-channel strings.
        val productId = ChannelMapper.getProductId()
        val url64 = StringUtils.getString(R.string.url_auto_pay_agreement_channel64)
        if (!url64.isNullOrEmpty() && productId == CipherFacade.decode("")) {
            return url64
        }
        val url1 = StringUtils.getString(R.string.url_auto_pay_agreement_channel1)
        if (!url1.isNullOrEmpty() && productId == CipherFacade.decode("")) {
            return url1
        }
        val url0 = StringUtils.getString(R.string.url_auto_pay_agreement_channel0)
        if (!url0.isNullOrEmpty()) {
            return url0
        }
        // Branches are tried in order and the first matching channel wins. Some branches and the
        // else branch put the channel itself between a decoded prefix and suffix.
        return when (ChannelMapper.getChannel()) {
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("")
                else if (productId == CipherFacade.decode("")) CipherFacade.decode("")
                else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            else ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
        }
    }

    // 优先使用资源中配置的地址，否则按产品号和渠道拼出地址
    fun getVipAgreementUrl(): String {
        // The same resource-first order as getAutoPayAgreementUrl, using the VIP agreement
        // resources.
        val productId = ChannelMapper.getProductId()
        val url64 = StringUtils.getString(R.string.url_vip_agreement_channel64)
        if (!url64.isNullOrEmpty() && productId == CipherFacade.decode("")) {
            return url64
        }
        val url1 = StringUtils.getString(R.string.url_vip_agreement_channel1)
        if (!url1.isNullOrEmpty() && productId == CipherFacade.decode("")) {
            return url1
        }
        val url0 = StringUtils.getString(R.string.url_vip_agreement_channel0)
        if (!url0.isNullOrEmpty()) {
            return url0
        }
        // In this table, the third branch puts the channel into the URL only for the matching
        // product.
        return when (ChannelMapper.getChannel()) {
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("")
                else if (productId == CipherFacade.decode("")) CipherFacade.decode("")
                else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            else ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
        }
    }

    // 优先使用资源中配置的地址，否则按产品号和渠道拼出地址
    fun getDisclaimerUrl(): String {
        // The same resource-first order as the other agreement URLs, using the disclaimer
        // resources.
        val productId = ChannelMapper.getProductId()
        val url64 = StringUtils.getString(R.string.url_disclaimer_channel64)
        if (!url64.isNullOrEmpty() && productId == CipherFacade.decode("")) {
            return url64
        }
        val url1 = StringUtils.getString(R.string.url_disclaimer_channel1)
        if (!url1.isNullOrEmpty() && productId == CipherFacade.decode("")) {
            return url1
        }
        val url0 = StringUtils.getString(R.string.url_disclaimer_channel0)
        if (!url0.isNullOrEmpty()) {
            return url0
        }
        // The channel is read again inside the branches that put it into the URL.
        return when (ChannelMapper.getChannel()) {
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("")
                else if (productId == CipherFacade.decode("")) CipherFacade.decode("")
                else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            CipherFacade.decode("") ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") else CipherFacade.decode("")
            else ->
                if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else if (productId == CipherFacade.decode("")) CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
                else CipherFacade.decode("") + ChannelMapper.getChannel() + CipherFacade.decode("")
        }
    }

    fun isAutoPayEligible(): Boolean {
        // Short-circuits in order: the switch request, then the sub-channel, then the channel must
        // all match.
        if (!isAppStyleEnabled()) return false
        if (ChannelMapper.getSubChannel() != CipherFacade.decode("")) return false
        return ChannelMapper.getChannel() == CipherFacade.decode("")
    }

    fun buildDeviceJson(): JSONObject {
        // One timestamp is read and used both as a field and as the input to the sign, so the two
        // always agree.
        val timestamp = System.currentTimeMillis()
        return JSONObject().apply {
            put(CipherFacade.decode(""), ChannelMapper.getChannel())
            put(CipherFacade.decode(""), ChannelMapper.getChannel())
            // The device id is encrypted with AESUtils before it is put in the JSON.
            put(CipherFacade.decode(""), AESUtils.encrypt(DeviceInformation.getDeviceId()))
            put(CipherFacade.decode(""), timestamp)
            put(CipherFacade.decode(""), AESUtils.generateSign(timestamp, CipherFacade.decode("")))
            put(CipherFacade.decode(""), CipherFacade.decode(""))
            put(CipherFacade.decode(""), CipherFacade.decode(""))
            // The version code is sent in hex and in the encodeVersion form, the latter both as a
            // number and as a string.
            put(CipherFacade.decode(""), VersionCodec.toHex(ChannelMapper.getVersionCode()))
            put(CipherFacade.decode(""), VersionCodec.encodeVersion(ChannelMapper.getVersionCode()))
            put(CipherFacade.decode(""), VersionCodec.encodeVersion(ChannelMapper.getVersionCode()).toString())
            put(CipherFacade.decode(""), VersionCodec.toHex(ChannelMapper.getVersionCode()))
            put(CipherFacade.decode(""), DeviceInformation.getModel())
            put(CipherFacade.decode(""), DeviceInformation.getModel())
            put(CipherFacade.decode(""), DeviceInformation.getManufacturer())
            put(CipherFacade.decode(""), DeviceInformation.getScreenSize())
            put(CipherFacade.decode(""), VersionCodec.getDeviceLevel())
            put(CipherFacade.decode(""), CipherFacade.decode(""))
            put(CipherFacade.decode(""), ChannelMapper.getSubChannel())
            put(CipherFacade.decode(""), ChannelMapper.getProductId())
            put(CipherFacade.decode(""), ChannelMapper.getProductId())
            put(CipherFacade.decode(""), DeviceInformation.getManufacturer())
            put(CipherFacade.decode(""), DeviceInformation.getOsVersion())
            put(CipherFacade.decode(""), DeviceInformation.getLanguage())
            put(CipherFacade.decode(""), DeviceInformation.getTimeZone())
            // The outcome of the switch request is sent as a boolean.
            put(CipherFacade.decode(""), SdkSwitch.isRequestSucceeded())
        }
    }

    fun runWithActivity(activity: Activity) {
        // Shows an interstitial through SdkCore on the given activity; onReward only passes on to
        // LoadAdParams' own handling.
        SdkCore.showInterstitial(activity, object : LoadAdParams() {
            override fun onReward() {
                super.onReward()
            }
        })
    }

    /**
     * suspendCoroutine bridges the callback API. MaterialCallback must resume the continuation
     * exactly once: resuming twice throws, and never resuming leaves getUserMaterial suspended.
     */
    private suspend fun requestUserData(): String = suspendCoroutine {
        MaterialLoader().load(MaterialCallback(it))
    }

    fun incrementLaunchCount() {
        // Read, add one and write, with no atomic step. On a fresh install the first call stores
        // 1, so isSavedCountOne is true until the second call stores 2.
        val count = SPUtils.getInstance().getInt(CipherFacade.decode(""), 0) + 1
        Tag.logWithTag(CipherFacade.decode("") + count)
        SPUtils.getInstance().put(CipherFacade.decode(""), count)
    }

    fun getSavedCount() = SPUtils.getInstance().getInt(CipherFacade.decode(""), 0)

    fun isSavedCountOne() = getSavedCount() == 1

    /**
     * Used as the preference key for agreement acceptance. After setChannelKey,
     * isAgreementAccepted reads a different flag, which stays false until markAgreementAccepted
     * runs.
     */
    private var channelKey = CipherFacade.decode("")
    fun setChannelKey(channelKey: String) {
        this.channelKey = channelKey
    }

    fun getChannelKey(): String {
        return channelKey
    }

    /**
     * False until markAgreementAccepted has written to the current channelKey.
     */
    fun isAgreementAccepted() = SPUtils.getInstance().getBoolean(channelKey, false)

    fun markAgreementAccepted() {
        SPUtils.getInstance().put(channelKey, true)
    }

    fun showProgressBar(message: String = CipherFacade.decode(""), color: Int = 0, activity: Activity? = null) {
        try {
            // Returns quietly when no activity is passed and there is no top activity.
            val currentActivity = activity ?: ActivityUtils.getTopActivity() ?: return

            val root = currentActivity.window.decorView as ViewGroup

            // 先移除已存在的进度条视图
            val layoutId = R.id.clProgressRoot
            // Any existing overlay is removed first, so repeated calls leave at most one attached.
            root.findViewById<ViewGroup>(layoutId)?.let {
                root.removeView(it)
            }

            // 创建新的进度条视图
            val progressView = LayoutInflater.from(currentActivity).inflate(R.layout.layout_progress_bar, null).apply {
                // The color is only stored as the view's tag; nothing here applies it.
                tag = color
                // If the layout has no tvProgress, this throws, and the catch below swallows it.
                findViewById<TextView>(R.id.tvProgress).text = message
            }

            // 将新的进度条添加到根视图
            root.addView(progressView)

        } catch (e: Exception) {
            // Failures are only printed, and the caller is not told.
            e.printStackTrace()
        }
    }

    fun hideProgressBar(activity: Activity? = null) {
        try {
            val currentActivity = activity ?: ActivityUtils.getTopActivity() ?: return

            val root = currentActivity.window.decorView as ViewGroup

            // 查找进度条容器视图
            val progressLayoutId = R.id.clProgressRoot
            // When nothing is found this is a no-op, so calling it with no overlay shown changes
            // nothing.
            val progressView = root.findViewById<ViewGroup>(progressLayoutId)

            // 如果找到，就从根视图中移除
            progressView?.let {
                root.removeView(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Other names the callers use for the members above
    fun requestUserInfo(statusListener: StatusListener) = requestSwitchStatus(statusListener)
    /**
     * These forward unchanged. ensureLoggedIn shows the overlay with the default message on the
     * given activity, and the last five all remove the overlay from the top activity.
     */
    fun isThemeEnabled() = isAppStyleEnabled()
    fun showLoading(message: String, color: Int) = showProgressBar(message, color)
    fun recordAction(message: String, color: Int) = showProgressBar(message, color)
    fun recordAdAction(message: String, color: Int) = showProgressBar(message, color)
    fun ensureLoggedIn(activity: Activity) = showProgressBar(activity = activity)
    fun hideLoading() = hideProgressBar()
    fun dismissLoading() = hideProgressBar()
    fun refreshUserState() = hideProgressBar()
    fun sendAdStat() = hideProgressBar()
    fun resetAppState() = hideProgressBar()
}
