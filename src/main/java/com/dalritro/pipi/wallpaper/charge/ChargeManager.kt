/*
 * ChargeManager is a process-wide singleton that holds the charge-animation state: whether the
 * feature is enabled, which style (video or Lottie) is chosen, the saved wallpaper or Lottie bean,
 * and whether an animation is running. init reads the enabled flag and the style from storage,
 * registers one broadcast receiver whose onPowerReceive sends each action to a handler, and binds
 * ChargeAnimServices when saved content for the chosen style exists. The connection keeps the
 * service binder in a weak reference, which startBinderAnim and stopBinderAnim use to show or
 * dismiss. A screen builds a ChargeStyle through createAnimView, then drives it with start, pause,
 * resume and releaseAnim, while battery levels reach it through dispatchBatteryLevel.
 */
package com.dalritro.pipi.wallpaper.charge

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.BatteryManager
import android.os.IBinder
import android.text.TextUtils
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge_theme.ChargeAnimBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.sound.ChargeSoundMgr
import java.lang.ref.WeakReference
import unnamed.ChargeConfig
import unnamed.ChargeSettings
import unnamed.ChargeStyle
import unnamed.CipherFacade
import unnamed.LottieChargeStyle
import unnamed.MmkvStore
import unnamed.VideoChargeStyle

object ChargeManager {
    /**
     * 用于跟外部通讯的Binder
     */
    private var binderRef: WeakReference<ChargeAnimServices.ChargeBinder>? = null
    private var listener: ChargeManager.ChargeListener? = null
    private var wallPaper: WallPaperBean?=null//缓存起来并保存到磁盘
    private var appRef: WeakReference<Application>?=null
    /**
     * Only the power connect and disconnect handlers and setCharging change this, so it stays
     * false until the first connect event after start.
     */
    private var charging:Boolean = false
    private var batteryReceiver:BroadcastReceiver?=null
    /**
     * Set true on screen-on and false in releaseAnim; the battery-level and recheck handlers
     * return early while it is false.
     */
    private var animRunning = false
    /**
     * Null until createAnimView runs; every use goes through a safe call, so start, pause and
     * battery updates do nothing before then.
     */
    private var animPlayer: ChargeStyle?=null
    /**
     * In-memory copy of the enabled flag and style; init fills it from storage, and setChargeFlag
     * and applyAnimType update memory and storage together.
     */
    private var settings = ChargeSettings()
    /**
     * Keys are computed once, when the object is first used; the type and Lottie bean keys go to
     * MmkvStore, the others to SPUtils.
     */
    private val ANIM_TYPE_KEY = CipherFacade.decode("")
    private val SETTINGS_KEY = CipherFacade.decode("")
    private val LOTTIE_BEAN_KEY = CipherFacade.decode("")
    private val WALLPAPER_JSON_KEY = CipherFacade.decode("")
    private val ANIM_ENABLED_KEY = CipherFacade.decode("")
    private val CHARGE_FLAG_KEY = CipherFacade.decode("")

    /**
     * Any earlier receiver is unregistered first, so a second init does not leave two receivers
     * handling every broadcast twice.
     */
    private fun setupBatteryListener(application: Application) {
        unregisterIfNeeded(application)
        val filter = buildFilter()
        val receiver = buildReceiver()
        application.registerReceiver(receiver, filter)
        batteryReceiver = receiver
    }

    private fun registerBatteryListener(application: Application) {
        setupBatteryListener(application)
    }

    private fun unregisterIfNeeded(application: Application) {
        val old = batteryReceiver ?: return
        application.unregisterReceiver(old)
    }

    /**
     * Actions not matched in onPowerReceive's when still reach the receiver and pass through
     * without effect.
     */
    private fun buildFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction(CipherFacade.decode(""))
            addAction(CipherFacade.decode(""))
            addAction(CipherFacade.decode(""))
            addAction(CipherFacade.decode(""))
            addAction(CipherFacade.decode(""))
            addAction(CipherFacade.decode(""))
            addAction(CipherFacade.decode(""))
            addAction(CipherFacade.decode(""))
        }
    }

    private fun buildReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                onPowerReceive(context, intent)
            }
        }
    }

    /**
     * A null intent or action ends here; the action is compared against each branch in order, the
     * first match runs, and an unmatched action does nothing.
     */
    private fun onPowerReceive(context: Context?, intent: Intent?) {
        intent?.let { safeIntent ->
            val action = safeIntent.action
            action?.let { safeAction ->
                when (safeAction) {
                    CipherFacade.decode("") -> onBatteryLevelChanged(this, safeIntent)
                    CipherFacade.decode("") -> onPowerConnected()
                    CipherFacade.decode("") -> onPowerDisconnected(context)
                    CipherFacade.decode("") -> onScreenOn(this, context)
                    CipherFacade.decode("") -> onScreenOff(this, context)
                    CipherFacade.decode("") -> onAnimRecheck()
                }
            }
        }

    }

    /**
     * The player is released and set to null, so after the next screen-on createAnimView must run
     * again before start has any effect.
     */
    private fun onScreenOff(manager: com.dalritro.pipi.wallpaper.charge.ChargeManager, context: Context?) {
        context?.let {
            ChargeSoundMgr.stopSound(it)
        }
        manager.releaseAnim()
    }

    /**
     * The running flag and the sound are set before the enabled check, so both happen even when
     * the feature is off; the level pushed comes from getBatteryLevel rather than from the intent.
     */
    private fun onScreenOn(manager: com.dalritro.pipi.wallpaper.charge.ChargeManager, context: Context?) {
        manager.setAnimRunning(true)
        context?.let {
            ChargeSoundMgr.playSound(it)
        }
        if (!isChargeEnabled()) {
            return
        }
        var battery = getBatteryLevel()
        Tag.instanceTag("${CipherFacade.decode("")}${battery}%")
        manager.dispatchBatteryLevel(battery)
        if (!isCharging()) {
            stopBinderAnim()
        }
    }

    /**
     * If the service has not connected yet, currentBinder is null and the show call is skipped
     * while charging is still recorded.
     */
    private fun onPowerConnected() {
        if (!isChargeEnabled()) {
            return
        }
        setCharging(true)
        Tag.instanceTag(CipherFacade.decode(""))
        startBinderAnim()
    }

    /**
     * Only the flag is cleared here; the service view is dismissed later by the screen-on or
     * recheck handler, which test isCharging.
     */
    private fun onPowerDisconnected(context: Context?) {
        if (!isChargeEnabled()) {
            return
        }
        setCharging(false)
        Tag.instanceTag(CipherFacade.decode(""))
    }

    // 动画运行中且未在充电时重新显示动画
    private fun onAnimRecheck() {
        if (!isChargeEnabled()) {
            return
        }
        Tag.instanceTag(CipherFacade.decode(""))
        if (!isAnimRunning()) {
            return
        }
        if (isCharging()) {
            return
        }
        stopBinderAnim()
    }

    /**
     * Ignored unless the feature is enabled and an animation is running, so levels are not pushed
     * to a released player.
     */
    private fun onBatteryLevelChanged(manager:com.dalritro.pipi.wallpaper.charge.ChargeManager,intent: Intent){
        if (!isChargeEnabled() || !manager.isAnimRunning()) {
            return
        }
        val level = intent.getIntExtra(CipherFacade.decode(""), -1)
        val scale = intent.getIntExtra(CipherFacade.decode(""), -1)
        if (level == -1 || scale == -1) {
            return
        }
        // The percentage is level over scale times 100: level 45 with scale 50 gives 4500 / 50.0 =
        // 90.0, truncated to 90.
        val batteryLevel = (100 * level / scale.toFloat()).toInt()
        Tag.instanceTag("${CipherFacade.decode("")}$batteryLevel%")
        manager.dispatchBatteryLevel(batteryLevel)
    }

    fun startBinderAnim() {
        currentBinder()?.show()
    }

    private fun currentBinder(): ChargeAnimServices.ChargeBinder? {
        return binderRef?.get()
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
     * serviceConnection, so binderRef stays null until onServiceConnected runs.
     */
    private fun bindChargeService(application: Application) {
        val intent = Intent(application, ChargeAnimServices::class.java)
        application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Returns when there is no application reference or a binder reference holder already exists;
     * the test is on the holder, so one cleared by onServiceDisconnected still stops a rebind.
     */
    private fun bindServiceIfNeeded() {
        val app = appRef?.get() ?: return
        if (binderRef != null) {
            return
        }
        bindChargeService(app)
    }

    private fun createAnimPlayer(type: com.dalritro.pipi.wallpaper.charge.ChargeAnimType): ChargeStyle {
        return when (type) {
            com.dalritro.pipi.wallpaper.charge.ChargeAnimType.VIDEO -> VideoChargeStyle()
            com.dalritro.pipi.wallpaper.charge.ChargeAnimType.LOTTIE -> LottieChargeStyle()
        }
    }

    private fun dispatchBatteryLevel(level: Int) {
        animPlayer?.setBatteryLevel(level)
    }

    /**
     * The stored value is the type's code; init maps that code back, treating VIDEO's code as
     * VIDEO and any other value as LOTTIE.
     */
    private fun applyAnimType(type: com.dalritro.pipi.wallpaper.charge.ChargeAnimType) {
        this.settings.setType(type)
        MmkvStore.encodeInt(ANIM_TYPE_KEY, type.code)
    }

    val getBinderRef: WeakReference<ChargeAnimServices.ChargeBinder>?
        get() {
            return binderRef
        }


    /**
     * The binder is cast directly to ChargeBinder, so a different binder type from the service
     * would throw ClassCastException here.
     */
    private var serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.instanceTag(CipherFacade.decode(""))
            val binder = service as ChargeAnimServices.ChargeBinder
            binderRef = WeakReference(binder)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            binderRef?.clear()
            Tag.instanceTag(CipherFacade.decode(""))
        }

    }

    fun stopBinderAnim() {
        currentBinder()?.dismiss()
    }

    fun setListener(listener: ChargeListener?) {
        this.listener = listener
    }



    /**
     * Switches the style to VIDEO, caches the bean and saves it as JSON, then enables the feature
     * and binds the service if it is not bound yet.
     */
    fun applyWallPaper(wallPaperBean: WallPaperBean) {
        applyAnimType(com.dalritro.pipi.wallpaper.charge.ChargeAnimType.VIDEO)
        this.wallPaper = wallPaperBean
        val json = GsonUtils.toJson(wallPaperBean)
        SPUtils.getInstance().put(WALLPAPER_JSON_KEY, json)
        setChargeFlag(true)
        bindServiceIfNeeded()
    }

    /**
     * Writes both the in-memory flag that the handlers check and the SPUtils value that init reads
     * on the next start.
     */
    fun setChargeFlag(flag: Boolean) {
        settings.setEnabled(flag)
        SPUtils.getInstance().put(CHARGE_FLAG_KEY, flag)
    }

    /**
     * The memory cache wins; otherwise the saved JSON is parsed, a parse error yields null, and a
     * successful parse fills the cache for later calls.
     */
    fun loadWallPaper(): WallPaperBean? {
        val wp = wallPaper
        if (wp != null) {
            return wp
        }
        val json = SPUtils.getInstance().getString(WALLPAPER_JSON_KEY)
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            val bean = GsonUtils.fromJson(json, WallPaperBean::class.java)
            wallPaper = bean
            return bean
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Mirrors applyWallPaper for LOTTIE; the bean is stored as a parcelable in MmkvStore, and the
     * saved wallpaper is left in place.
     */
    fun applyLottieAnim(bean: ChargeAnimBean) {
        applyAnimType(com.dalritro.pipi.wallpaper.charge.ChargeAnimType.LOTTIE)
        MmkvStore.encodeParcelable(LOTTIE_BEAN_KEY, bean)
        setChargeFlag(true)
        bindServiceIfNeeded()
    }

    fun getLottieBean(): ChargeAnimBean? {
        return MmkvStore.decodeParcelable(LOTTIE_BEAN_KEY, ChargeAnimBean::class.java)
    }

    /**
     * Each call builds a new style for the given type and makes it the one that start, pause and
     * battery updates reach.
     */
    fun createAnimView(context: Context, type: com.dalritro.pipi.wallpaper.charge.ChargeAnimType): ViewGroup? {
        animPlayer = createAnimPlayer(type)
        return animPlayer?.createView(context)
    }

    /** Plays the current style's animation in the charge screen (ChargeFragment): a video sets its source and plays, a Lottie plays. */
    fun start(context: Context) {
        animPlayer?.run {
            bindContext(context)
            start(context)
        }
    }

    /** Pauses the current style's animation while the charge screen is paused. */
    fun pause() {
        animPlayer?.pause()
    }

    /** Plays the current style's animation again when the charge screen resumes. */
    fun resume() {
        // Uses the root view's context, so if no view has been created nothing is started.
        animPlayer?.getRootView()?.let { start(it.context) }
    }

    fun getAnimType(): com.dalritro.pipi.wallpaper.charge.ChargeAnimType {
        return settings.getType()
    }

    /**
     * Mutes a video style and stores false under the flag that isAnimEnabled reads;
     * onChargeComplete2 does the reverse with volume 1.
     */
    fun resetAnim() {
        val player = animPlayer
        if (player is VideoChargeStyle) {
            player.setVolume(0f)
        }
        SPUtils.getInstance().put(ANIM_ENABLED_KEY, false)
    }

    fun onChargeComplete2() {
        val player = animPlayer
        if (player is VideoChargeStyle) {
            player.setVolume(1f)
        }
        SPUtils.getInstance().put(ANIM_ENABLED_KEY, true)
    }

    fun isAnimEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(ANIM_ENABLED_KEY, false)
    }

    fun onBatteryLevel(level: Int) {
        dispatchBatteryLevel(level)
    }

    fun saveSettings(config: ChargeConfig) {
        val json = GsonUtils.toJson(config)
        SPUtils.getInstance().put(SETTINGS_KEY, json)
    }

    /**
     * An empty saved value yields a default ChargeConfig; unlike loadWallPaper, a parse failure
     * here is not caught.
     */
    fun getSettings(): ChargeConfig {
        val json = SPUtils.getInstance().getString(SETTINGS_KEY)
        if (TextUtils.isEmpty(json)) {
            return ChargeConfig()
        }
        return GsonUtils.fromJson(json, ChargeConfig::class.java)
    }

    /**
     * Returns 50 when the application reference is gone or the BatteryManager service is
     * unavailable.
     */
    fun getBatteryLevel(): Int {
        val service = appRef?.get()?.getSystemService(BatteryManager::class.java) as BatteryManager?
        if (service == null) {
            return 50
        }
        return service.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    fun getListener(): ChargeManager.ChargeListener? {
        return listener
    }
    fun setBinderRef(binderRef: WeakReference<ChargeAnimServices.ChargeBinder>?) {
        this.binderRef = binderRef
    }

    fun getAppRef(): WeakReference<Application>? {
        return appRef
    }

    fun setAppRef(appRef: WeakReference<Application>?) {
        this.appRef = appRef
    }

    fun isCharging(): Boolean {
        return charging
    }

    fun setCharging(charging: Boolean) {
        this.charging = charging
    }

    fun getBatteryReceiver(): BroadcastReceiver? {
        return batteryReceiver
    }

    fun setBatteryReceiver(batteryReceiver: BroadcastReceiver?) {
        this.batteryReceiver = batteryReceiver
    }

    fun getCachedWallPaper(): WallPaperBean? {
        return wallPaper
    }

    fun setCachedWallPaper(wallPaperBean: WallPaperBean?) {
        this.wallPaper = wallPaperBean
    }

    fun isChargeEnabled(): Boolean {
        return settings.getEnabled()
    }

    /**
     * The player is paused and the service view dismissed before release, and the player is then
     * dropped so later calls do nothing until createAnimView.
     */
    fun releaseAnim() {
        animRunning = false
        animPlayer?.pause()
        stopBinderAnim()
        animPlayer?.release()
        animPlayer = null
    }

    /**
     * The receiver is registered even when the feature is off, so screen events are still handled;
     * binding happens only when enabled and a saved wallpaper (VIDEO) or Lottie bean (LOTTIE)
     * exists.
     */
    fun init(application: Application) {
        this.appRef = WeakReference(application)
        this.settings.setEnabled(SPUtils.getInstance().getBoolean(CHARGE_FLAG_KEY, false))
        val typeCode = MmkvStore.decodeInt(ANIM_TYPE_KEY)
        val defaultType = com.dalritro.pipi.wallpaper.charge.ChargeAnimType.VIDEO
        this.settings.setType(if (typeCode == defaultType.code) defaultType else com.dalritro.pipi.wallpaper.charge.ChargeAnimType.LOTTIE)
        registerBatteryListener(application)

        if (!isChargeEnabled()) {
            return
        }
        val type = getAnimType()
        var exists = if (type == defaultType) loadWallPaper() != null else getLottieBean() != null
        if (!exists) {
            return
        }
        bindChargeService(application)
    }

    /**
     * Unregister and unbind are wrapped so an already-unregistered receiver or unbound connection
     * does not throw; afterwards every reference is dropped, and init must run again before the
     * manager works.
     */
    fun destroy() {
        this.batteryReceiver?.let {
            val app = getAppRef()?.get() ?: return@let
            try {
                app.unregisterReceiver(it)
            } catch (_: Exception) {
            }
        }
        this.batteryReceiver = null
        try {
            val app = this.appRef?.get()
            app?.unbindService(this.serviceConnection)
        } catch (_: Exception) {
        }
        animPlayer?.release()
        this.animPlayer = null
        this.binderRef?.clear()
        this.binderRef = null
        this.appRef?.clear()
        this.appRef = null
        this.listener = null
    }

    fun setAnimRunning(animRunning: Boolean) {
        this.animRunning = animRunning
    }

    fun isAnimRunning(): Boolean {
        return animRunning
    }

    /**
     * Stored by setListener and returned by getListener; the manager keeps it without calling
     * onEvent itself.
     */
    abstract class ChargeListener {
        abstract fun onEvent()
    }


}
