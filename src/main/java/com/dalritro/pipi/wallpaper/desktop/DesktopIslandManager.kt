/*
 * Keeps the floating island's settings in SPUtils and drives its on-screen state. Settings such as
 * the enabled flag, scales, display mode, the saved position bean, the selected pet and pet
 * unlocks are read from and written to preferences on every call. The runtime state is held in
 * memory only: the island type, the charging and screen flags, the timer, the broadcast receiver
 * and weak references to the service binder and the float view. startIsland binds the service,
 * registers a receiver and starts a timer. Broadcasts, foreground changes and timer ticks then
 * update the view held by createFloatView or ask the binder to show or clear the island.
 */
package com.dalritro.pipi.wallpaper.desktop

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.BatteryManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.desktop.enum_class.DesktopIslandType
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.desktop.service.DesktopIslandServices
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import unnamed.fromKey
import unnamed.CipherFacade.phoneCipher

/**
 * 灵动岛管理器（单例）
 * 管理灵动岛的开关状态、充电状态、类型切换、桌宠管理
 * 状态持久化到 SPUtils
 */
object DesktopIslandManager {

    // 常量：SP 存储 key
    private val KEY_ISLAND_BEAN = phoneCipher("")
    /**
     * Each of these is a preference key. KEY_PET_KEY_PREFIX is not used alone: it has a pet's
     * petId appended, giving one unlock flag per pet.
     */
    private val KEY_LEGACY_ISLAND_KEY = phoneCipher("")
    private val KEY_ISLAND_ENABLED = phoneCipher("")
    private val KEY_GUIDE_ENABLED = phoneCipher("")
    private val KEY_GUIDE_TIP_SHOWN = phoneCipher("")
    private val KEY_CHARGE_ENABLED = phoneCipher("")
    private val KEY_ICON_SCALE = phoneCipher("")
    private val KEY_PET_SCALE = phoneCipher("")
    private val KEY_BG_ALPHA = phoneCipher("")
    private val KEY_DISPLAY_MODE = phoneCipher("")
    private val KEY_SELECTED_PET = phoneCipher("")
    private val KEY_PET_KEY_PREFIX = phoneCipher("")

    /**
     * This is held weakly, so the manager does not keep its Context alive. It is set by
     * attachApplication or setContextRef.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * This is filled asynchronously by serviceConnection once the bind completes. Until then, or
     * after the binder is collected, refreshBinder and notifyBinderUpdate do nothing.
     */
    private var binderRef: WeakReference<DesktopIslandServices.DesktopIslandBinder>? = null

    /**
     * Only createFloatView sets this. Each update method returns or does nothing while it is null,
     * so only the most recently inflated float view is updated.
     */
    private var contentViewRef: WeakReference<ViewGroup>? = null
    /**
     * The type lives in memory only and is not persisted, so it starts as DATE again after each
     * process start.
     */
    private var islandType = DesktopIslandType.DATE
    private var timer: Timer? = null
    private var charging = false
    private var screenOn = false
    /**
     * The receiver is kept so that initBatteryListener can unregister the previous one before it
     * registers a new one.
     */
    private var batteryReceiver: BroadcastReceiver? = null


    fun getSelectedPet(): String {
        return SPUtils.getInstance().getString(KEY_SELECTED_PET, "")
    }

    fun setSelectedPet(petKey: String) {
        SPUtils.getInstance().put(KEY_SELECTED_PET, petKey)
    }

    fun isIslandEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(KEY_ISLAND_ENABLED, false)
    }

    fun enableIsland() {
        SPUtils.getInstance().put(KEY_ISLAND_ENABLED, true)

    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.log(phoneCipher(""))
            val binder = service as DesktopIslandServices.DesktopIslandBinder
            binderRef = WeakReference(binder)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Tag.log(phoneCipher(""))
        }
    }

    fun disableIsland() {
        SPUtils.getInstance().put(KEY_ISLAND_ENABLED, false)
    }

    fun isChargeEnabled(): Boolean {
        // Charging mode is on unless it has been disabled explicitly. switchIslandType consults
        // this before it shows CHARGE.
        return SPUtils.getInstance().getBoolean(KEY_CHARGE_ENABLED, true)
    }

    fun isGuideEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(KEY_GUIDE_ENABLED, true)
    }

    fun enableGuide() {
        SPUtils.getInstance().put(KEY_GUIDE_ENABLED, true)
    }

    fun disableGuide() {
        SPUtils.getInstance().put(KEY_GUIDE_ENABLED, false)
    }

    fun isTipShown(): Boolean {
        return SPUtils.getInstance().getBoolean(KEY_GUIDE_TIP_SHOWN, true)  // 默认为 true
    }

    fun markTipShown() {
        SPUtils.getInstance().put(KEY_GUIDE_TIP_SHOWN, true)
    }

    fun resetTipShown() {
        SPUtils.getInstance().put(KEY_GUIDE_TIP_SHOWN, false)
    }

    // ========== 尺寸配置（图标/桌宠/背景）==========

    fun getIconScale(): Float {
        // When no value is saved, the default scale is 0.5. The pet scale and background alpha
        // below use the same default.
        return SPUtils.getInstance().getFloat(KEY_ICON_SCALE, 0.5f)
    }

    fun setIconScale(scale: Float) {
        SPUtils.getInstance().put(KEY_ICON_SCALE, scale)
    }

    fun getPetScale(): Float {
        return SPUtils.getInstance().getFloat(KEY_PET_SCALE, 0.5f)
    }

    fun setPetScale(scale: Float) {
        SPUtils.getInstance().put(KEY_PET_SCALE, scale)
    }

    fun setBgAlpha(alpha: Float) {
        SPUtils.getInstance().put(KEY_BG_ALPHA, alpha)
    }

    fun getDisplayMode(): Int {
        // Display mode defaults to 1 when nothing is saved.
        return SPUtils.getInstance().getInt(KEY_DISPLAY_MODE, 1)
    }

    fun setDisplayMode(mode: Int) {
        SPUtils.getInstance().put(KEY_DISPLAY_MODE, mode)
    }

    fun getIslandBean(): DesktopIsLandBean? {
        // A missing or empty stored string yields null. Otherwise the string is parsed with Gson
        // into a DesktopIsLandBean.
        val key = SPUtils.getInstance().getString(KEY_ISLAND_BEAN)
        return if (!TextUtils.isEmpty(key)) {
            GsonUtils.fromJson(key, DesktopIsLandBean::class.java)
        } else {
            null
        }
    }

    fun setIslandBean(value: DesktopIsLandBean) {
        // The bean is stored as one JSON string, so getIslandBean can rebuild its scale, x and y
        // fields.
        val key = GsonUtils.toJson(value)
        SPUtils.getInstance().put(KEY_ISLAND_BEAN, key)
    }

    fun getBgAlpha(): Float {
        return SPUtils.getInstance().getFloat(KEY_BG_ALPHA, 0.5f)
    }

    fun getBatteryReceiver(): BroadcastReceiver? {
        return batteryReceiver
    }

    fun getIslandType(): DesktopIslandType {
        return islandType
    }

    fun getBinderRef(): WeakReference<DesktopIslandServices.DesktopIslandBinder>? {
        return binderRef
    }

    fun getContextRef(): WeakReference<Context>? {
        return contextRef
    }

    fun getTimer(): Timer? {
        return timer
    }

    fun isCharging(): Boolean {
        return charging
    }

    private fun updateInfo() {
        // The timer calls this every 10 s on the main thread, and createFloatView calls it once.
        // It returns at once while no float view exists.
        val view = getContentView() ?: return
        val date = Date()
        val dateString = SimpleDateFormat(phoneCipher(""), Locale.CHINA).format(date)
        val lunarDate = MyAppWidgetHelper.lunarDate
        val tvDate = view.findViewById<View>(R.id.islandTypeDate).findViewById<TextView>(R.id.tvDate)
        tvDate.text = "$dateString $lunarDate"
        val context = ChargeManager.getAppRef()?.get()
        // The battery level comes from BatteryManager, reached through ChargeManager's application
        // reference. If that reference or the service is null, the level falls back to 50, so the
        // view shows "50%" with the progress bar at 50.
        val batteryManager = context?.getSystemService(BatteryManager::class.java) as BatteryManager?
        val level = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 50
        val progressText = view.findViewById<View>(R.id.islandTypeCharge).findViewById<TextView>(R.id.progressText)
        progressText.text = "$level%"
        // The progress bar takes the same raw level as the text, so a level of 80 shows "80%" and
        // a progress of 80.
        view.findViewById<View>(R.id.islandTypeCharge).findViewById<ProgressBar>(R.id.chargeProgress).progress = level
    }

    private fun getBinder(): DesktopIslandServices.DesktopIslandBinder? {
        return binderRef?.get()
    }

    private fun getContentView(): ViewGroup? {
        return contentViewRef?.get()
    }

    private fun updatePet() {
        val view = getContentView() ?: return
        // The stored pet key is mapped to an IslandPetEnum. IslandPetEnum.Null means no pet is
        // chosen.
        val petEnum = fromKey(getSelectedPet())
        if (petEnum == IslandPetEnum.Null) {
            // INVISIBLE hides the animation but keeps its layout space, so the rest of the island
            // does not shift.
            view.findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.INVISIBLE
        } else {
            view.findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.VISIBLE
            view.findViewById<LottieAnimationView>(R.id.islandPetLottie).setImageAssetsFolder(petEnum.lottieImageAssets)
            view.findViewById<LottieAnimationView>(R.id.islandPetLottie).setAnimation(petEnum.lottieFileName)
            view.findViewById<LottieAnimationView>(R.id.islandPetLottie).playAnimation()
        }
    }

    fun setContextRef(contextRef: WeakReference<Context>?) {
        this.contextRef = contextRef
    }

    fun setBinderRef(binderRef: WeakReference<DesktopIslandServices.DesktopIslandBinder>?) {
        this.binderRef = binderRef
    }

    fun setBatteryReceiver(batteryReceiver: BroadcastReceiver?) {
        this.batteryReceiver = batteryReceiver
    }

    fun isScreenOn(): Boolean {
        return screenOn
    }

    fun setTimer(timer: Timer?) {
        this.timer = timer
    }

    private fun showDateType() {
        // Only one of the two type panels is visible at a time. The hidden one stays INVISIBLE,
        // which keeps the layout size stable when the type switches.
        contentViewRef?.get()?.findViewById<ViewGroup>(com.gallarex.xdzmbz.R.id.islandTypeDate)?.visibility = View.VISIBLE
        contentViewRef?.get()?.findViewById<ViewGroup>(com.gallarex.xdzmbz.R.id.islandTypeCharge)?.visibility = View.INVISIBLE
    }

    fun setCharging(charging: Boolean) {
        this.charging = charging
    }

    fun setIslandType(type: DesktopIslandType) {
        islandType = type
    }

    // 前台包名与其相同时不清理视图
    private val EXCLUDED_PACKAGE = phoneCipher("")

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. The binder arrives later in
     * onServiceConnected, not when this call returns.
     */
    private fun bindService(application: Application) {
        application.bindService(
            Intent(application, DesktopIslandServices::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    private fun initBatteryListener(application: Application) {
        // Unregistering the old receiver first stops repeated startIsland calls from stacking
        // duplicate receivers.
        batteryReceiver?.let {
            application.unregisterReceiver(it)
        }
        val filter = IntentFilter().apply {
            addAction(phoneCipher(""))
            addAction(phoneCipher(""))
            addAction(phoneCipher(""))
            addAction(phoneCipher(""))
            addAction(phoneCipher(""))
            addAction(phoneCipher(""))
            addAction(phoneCipher(""))
            addAction(phoneCipher(""))
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The receiver stays registered while the island is disabled, but it ignores every
                // broadcast until isIslandEnabled is true again.
                if (isIslandEnabled().not()) {
                    return
                }
                // A null intent or a null action ends handling without a change.
                when (intent?.action ?: return) {
                    // This branch marks the screen as on and asks the binder to clear its views.
                    phoneCipher("") -> {
                        screenOn = true
                        Tag.log(phoneCipher(""))
                        notifyBinderUpdate()
                    }

                    // This branch clears the charging flag and returns the view to the date panel.
                    phoneCipher("") -> {
                        charging = false
                        switchIslandType(DesktopIslandType.DATE)
                    }

                    phoneCipher("") -> {
                        Tag.log(phoneCipher(""))
                        // The island is re-shown only while charging with the screen marked off.
                        // In any other state, this broadcast is only logged.
                        if (isCharging() && screenOn.not()) {
                            refreshBinder()
                        }
                    }

                    phoneCipher("") -> {
                        screenOn = false
                        Tag.log(phoneCipher(""))
                    }

                    // The charging flag is set even when the view does not switch. CHARGE is shown
                    // only while the screen is marked off, and switchIslandType skips it if
                    // charging mode is disabled.
                    phoneCipher("") -> {
                        charging = true
                        if (screenOn.not()) {
                            switchIslandType(DesktopIslandType.CHARGE)
                        }
                    }
                }
            }
        }
        batteryReceiver = receiver
        application.registerReceiver(receiver, filter)
    }

    private fun initTimer() {
        // Cancelling the previous timer first keeps a repeated startIsland from running two update
        // loops.
        timer?.cancel()
        timer = Timer()
        // The delay and period are both 10000 ms. The first update comes 10 s after start, and
        // later ones follow every 10 s on the Timer's background thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // 视图只能在主线程更新
                Handler(Looper.getMainLooper()).post { updateInfo() }
            }
        }, 1_0000, 1_0000)
    }

    fun isPetUnlocked(pet: IslandPetEnum): Boolean {
        // The Null pet, meaning no pet, always counts as unlocked. Any other pet needs its
        // prefix+petId flag, which defaults to false.
        if (pet == IslandPetEnum.Null) {
            return true
        }
        return SPUtils.getInstance().getBoolean(KEY_PET_KEY_PREFIX.plus(pet.petId), false)
    }

    fun unlockPet(pet: IslandPetEnum) {
        SPUtils.getInstance().put(KEY_PET_KEY_PREFIX.plus(pet.petId), true)
    }

    /**
     * Nothing happens while the island is disabled. A package name containing any of the four
     * fragments re-shows the island. Any other package clears the views, except EXCLUDED_PACKAGE,
     * which leaves them as they are.
     */
    fun onForegroundChanged(packageName: String) {
        if (isIslandEnabled().not()) {
            return
        }
        if (packageName.contains(phoneCipher(""))
            || packageName.contains(phoneCipher(""))
            || packageName.contains(phoneCipher(""))
            || packageName.contains(phoneCipher(""))
        ) {
            refreshBinder()
        } else {
            if (packageName != EXCLUDED_PACKAGE) {
                notifyBinderUpdate()
            }
        }
    }

    fun enableCharge() {
        SPUtils.getInstance().put(KEY_CHARGE_ENABLED, true)
    }

    fun disableCharge() {
        SPUtils.getInstance().put(KEY_CHARGE_ENABLED, false)
    }

    fun startIsland(application: Application) {
        // The three steps run in this order: bind the service, listen for broadcasts, then tick.
        // Ticks before createFloatView has run are harmless, because updateInfo returns when there
        // is no view.
        bindService(application)
        initBatteryListener(application)
        initTimer()
    }

    fun setScreenOn(screenOn: Boolean) {
        this.screenOn = screenOn
    }

    fun refreshBinder() {
        // This has no effect until the service connection has delivered a binder.
        getBinder()?.showIsland()
    }

    fun notifyBinderUpdate() {
        getBinder()?.clearViews()
    }

    /**
     * 创建灵动岛悬浮背景视图，并按已保存的配置恢复缩放与位置。
     */
    fun createFloatView(context: Context): ViewGroup {
        // The layout is inflated with no parent, and a weak reference replaces any earlier view.
        // Later timer and broadcast updates therefore reach only this newest view.
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_desktop_island_for_float_background, null) as ViewGroup
        contentViewRef = WeakReference(contentView)
        // The current type, pet and date or battery text are applied at once instead of waiting
        // for the first 10 s tick.
        updateIslandType()
        updatePet()
        updateInfo()
        val bean = getIslandBean()
        // A saved bean restores one scale value on both axes and the x and y position of the root
        // layout. Without a bean, the layout's own values stay.
        if (bean != null) {
            (contentView.findViewById<ConstraintLayout>(R.id.desktopIslandRootView)).scaleX = bean.scale
            (contentView.findViewById<ConstraintLayout>(R.id.desktopIslandRootView)).scaleY = bean.scale
            (contentView.findViewById<ConstraintLayout>(R.id.desktopIslandRootView)).x = bean.x
            (contentView.findViewById<ConstraintLayout>(R.id.desktopIslandRootView)).y = bean.y
        }
        Tag.log(phoneCipher(""))
        return contentView
    }

    /**
     * 创建灵动岛悬浮视图，点击后打开灵动岛主页。
     */
    fun createChargeView(context: Context): ViewGroup {
        // This view is not stored in contentViewRef, so timer ticks and broadcasts never update
        // it.
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_desktop_island_for_float, null) as ViewGroup
        val islandTypeView = contentView.findViewById<ViewGroup>(R.id.islandType)
        // The safe call skips the click listener if the layout has no islandType view.
        islandTypeView?.setOnClickListener { v ->
            openMainActivity(context, v)
        }
        return contentView
    }

    fun attachApplication(application: Application) {
        contextRef = WeakReference(application)
        // The context is always kept, but the service, receiver and timer start only when the
        // enabled flag is saved as true.
        if (isIslandEnabled()) {
            startIsland(application)
        }
    }

    fun initWithActivity(activity: Activity) {
        // The enabled flag is saved first, so later attachApplication calls in new processes also
        // start the island.
        enableIsland()
        startIsland(activity.application)
    }

    private fun updateIslandType() {
        when (islandType) {
            DesktopIslandType.CHARGE -> showChargeType()
            else -> showDateType()
        }
    }

    fun switchIslandType(type: DesktopIslandType) {
        // When charging mode is disabled, a CHARGE request is dropped and the current type and
        // view stay unchanged. DATE requests always go through.
        if (type == DesktopIslandType.CHARGE && !isChargeEnabled()) {
            return
        }
        setIslandType(type)
        updateIslandType()
    }

    private fun showChargeType() {
        contentViewRef?.get()?.findViewById<ViewGroup>(com.gallarex.xdzmbz.R.id.islandTypeCharge)?.visibility = View.VISIBLE
        contentViewRef?.get()?.findViewById<ViewGroup>(com.gallarex.xdzmbz.R.id.islandTypeDate)?.visibility = View.INVISIBLE
    }

    private fun openMainActivity(context: Context, v: View) {
        // The main activity is started with the currently selected pet key read from preferences.
        val petKey = getSelectedPet()
        DesktopIslandMainActivity.start(context, petKey)
    }
}
