package com.dalritro.pipi.wallpaper.lock

import unnamed.DialogBuilder
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.DecorateAccessibilityService
import com.dalritro.pipi.wallpaper.decorate.PermissionForDecorateViewActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.dialog.Permission4TextLockDialog
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import java.lang.ref.WeakReference
import unnamed.AdConfigProvider
import unnamed.AppPrefs
import unnamed.CipherFacade
import unnamed.DownloadCallback
import unnamed.ResultCallback
import unnamed.StringUtils2

/**
 * Central manager for text-lock style wallpaper (文字锁).
 *
 * Responsibilities are split into four concerns:
 *   1. Permission flow  — [checkPermission], [requestOverlayPermission],
 *                         [hasOverlayPermission]
 *   2. Wallpaper apply  — [setTextLock], [checkAndDownload], [applyTextLock], [getCachedBean]
 *   3. App whitelist    — [saveAppPackages], [setAppInfoList], [getSavedAppPackages]
 *   4. Runtime          — [handlePageEntered], [recordCheckTime],
 *                         [refreshLockView], [showTextLock]
 */
object TextLockManager {

    /**
     * Maps a page tag to one of three stored strings: one for the text-lock list page,
     * one for the video community page and one for any other page.
     */
    fun pageTagFor(rawTag: String?): String = when (rawTag) {
        PageTag.TEXT_LOCK_LIST_VIEW.info -> CipherFacade.decode("")
        PageTag.VIDEO_COMMUNITY.info     -> CipherFacade.decode("")
        else                             -> CipherFacade.decode("")
    }

    fun saveTags(pageTag: String, sceneTag: String) {
        savePageKey(pageTag)
        saveSceneKey(sceneTag)
    }

    fun bindIfEnabled(activity: Context) {
        if (isTextLockEnabled()) {
            enableTextLock()
            bindLockService(activity)
        }
    }

    /** Weak reference to the binder of the bound [TextLockService]. */
    private var binderRef: WeakReference<TextLockService.TextLockBinder>? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.logDefault(CipherFacade.decode(""))
            setBinderRef(WeakReference(service as TextLockService.TextLockBinder))
        }
        override fun onServiceDisconnected(name: ComponentName) {
            Tag.logDefault(CipherFacade.decode(""))
        }
    }

    /**
     * Full text-lock apply flow: check permissions, download the wallpaper if needed, then apply.
     */
    fun setTextLock(activity: Activity?, bean: WallPaperBean?, onSuccess: () -> Unit = {}) {
        activity ?: return
        bean ?: return

        checkPermission(activity) {
            Tag.logDefault(CipherFacade.decode(""))
            checkAndDownload(activity, bean) {
                Tag.logDefault(CipherFacade.decode(""))
                applyTextLock(activity, bean, onSuccess)
            }
        }
    }

    /** App list whose package names are saved when a text lock is applied. */
    private var appInfoList: ArrayList<AppInfoBean>? = null

    /** Store the pending permission callback. */
    private var permissionCallback: PermissionCallback? = null

    /**
     * Enables text lock, stores [bean], binds [TextLockService], reports the set event
     * and saves the app list.
     *
     * @param activity      Activity context.
     * @param bean          The wallpaper to display.
     * @param onApplied  Callback when applying succeeds (optional).
     */
    fun applyTextLock(activity: Activity, bean: WallPaperBean, onApplied: () -> Unit = {}) {
        enableTextLock()
        cachedBean = bean
        SPUtils.getInstance().put(KEY_SESSION_BEAN, GsonUtils.toJson(bean))
        bindLockService(activity)
        WallPaperModuleHelper.handleSetSuccess(activity, SetSuccessScene.TEXT_LOCK, bean, AdConfigProvider.getPageTag(activity))
        saveSelectedApps()
        markHasSet()
        onApplied()
    }

    /**
     * Opens [PermissionForDecorateViewActivity] and reports its result to [c].
     *
     * Registers a one-shot callback in the holder.
     *
     * @param c  Callback called with 1 (granted) or 0 (failed).
     */
    fun requestOverlayPermission(context: Context, c: ResultCallback<Int>) {
        permissionCallback = object : PermissionCallback {
            override fun onGranted() {
                c.call(1)
            }
            override fun onFailed() {
                c.call(0)
            }
        }
        val intent = Intent(context, PermissionForDecorateViewActivity::class.java)
        context.startActivity(intent)
    }

    interface PermissionCallback {
        fun onFailed()
        fun onGranted()
    }

    /** Reports success to the pending permission callback and clears it.  */
    fun grantPermission() {
        permissionCallback?.onGranted()
        permissionCallback = null
    }

    /** Reports failure to the pending permission callback and clears it.  */
    fun failPermission() {
        permissionCallback?.onFailed()
        permissionCallback = null
    }

    /** Asks the bound service to hide its overlay. */
    fun showTextLock() {
        getBinder()?.hideOverlay()
    }

    /** Clears the notified flag (see [isNotified]).  */
    fun resetShownFlag() {
        SPUtils.getInstance().put(KEY_IS_NOTIFIED, false)
    }

    /** Persist the page tag.  */
    private fun savePageKey(pageTag: String) {
        AppPrefs.getPrefs().put(KEY_PAGE_KEY, pageTag)
    }

    /** Persist the scene tag.  */
    private fun saveSceneKey(sceneTag: String) {
        AppPrefs.getPrefs().put(KEY_SCENE_KEY, sceneTag)
    }

    /** Read the last persisted page tag.  */
    fun getPageTag(): String = AppPrefs.getPrefs().getString(KEY_PAGE_KEY, "")

    /** Read the last persisted scene tag.  */
    fun getSceneTag(): String = AppPrefs.getPrefs().getString(KEY_SCENE_KEY, "")

    /**
     * When text lock is enabled, shows the lock if [rawTag] is one of the saved app
     * packages and hides it otherwise.
     */
    fun handlePageEntered(rawTag: String) {
        if (!isTextLockEnabled()) return
        if (getSavedAppPackages().contains(rawTag)) {
            refreshLockView()
        } else {
            showTextLock()
        }
    }

    /**
     * Shows the lock view through the binder when a bean is cached and the retry
     * interval has passed since [recordCheckTime].
     */
    fun refreshLockView() {
        if (getCachedBean() == null || !isRebindDue()) return
        getBinder()?.show()
    }

    fun isAutoSetDone(): Boolean =
        SPUtils.getInstance().getBoolean(KEY_HAS_SET, false)

    private fun markHasSet() {
        SPUtils.getInstance().put(KEY_HAS_SET, true)
    }

    fun saveSelection(json: String) {
        SPUtils.getInstance().put(KEY_SESSION_SELECTION, json)
    }

    fun getSavedSelection(): String {
        return SPUtils.getInstance().getString(KEY_SESSION_SELECTION, CipherFacade.decode(""))
    }

    /** Whether the notified flag is set.  */
    fun isNotified(): Boolean =
        SPUtils.getInstance().getBoolean(KEY_IS_NOTIFIED, false)

    /** Sets the notified flag; [resetShownFlag] clears it.  */
    fun markNotified() {
        SPUtils.getInstance().put(KEY_IS_NOTIFIED, true)
    }

    /** Whether the app may draw overlays (always true before Android M).  */
    fun hasOverlayPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PermissionUtils.isGrantedDrawOverlays()
    }

    /** Starts the activity for a fixed intent action.  */
    fun startActionIntent(context: Context) {
        context.startActivity(Intent(CipherFacade.decode("")))
    }

    /**
     * Whether [DecorateAccessibilityService] is listed in the colon-separated
     * enabled services setting.
     */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val targetPrefix = context.packageName + "/" + DecorateAccessibilityService::class.java.canonicalName

        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                context.applicationContext.contentResolver,
                CipherFacade.decode(""),
            )
        } catch (e: Settings.SettingNotFoundException) {
            // Fall through — assume disabled.
        }

        val splitter = TextUtils.SimpleStringSplitter(':')
        if (accessibilityEnabled == 1) {
            val serviceString = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                CipherFacade.decode(""),
            ) ?: return false

            splitter.setString(serviceString)
            while (splitter.hasNext()) {
                if (StringUtils2.matchesIgnoreCase(splitter.next(), targetPrefix, true)) {
                    return true
                }
            }
        }
        return false
    }

    /** Marks text lock as enabled.  */
    fun enableTextLock() {
        SPUtils.getInstance().put(KEY_ENABLED, true)
    }

    fun disableTextLock() {
        SPUtils.getInstance().put(KEY_ENABLED, false)
    }

    /** Whether TextLock is currently enabled.  */
    fun isTextLockEnabled(): Boolean =
        SPUtils.getInstance().getBoolean(KEY_ENABLED, false)

    /**
     * Calls [onSuccess] with 200 once the wallpaper file for [bean] exists,
     * downloading it first if needed.
     */
    private fun checkAndDownload(
        activity: Activity,
        bean: WallPaperBean,
        onSuccess: (Int) -> Unit,
    ) {
        val wallpaperPath = WallPaperModuleHelper.getWallpaperFilePath(activity, bean)
        if (java.io.File(wallpaperPath).exists()) {
            onSuccess(200)
            return
        }

        AppManager.showProgressBar(CipherFacade.decode(""), activity = activity)

        DownloadHelper.download(
            activity,
            bean,
            object : DownloadCallback<WallPaperBean> {
                override fun onStart() {
                    AppManager.hideProgressBar(activity)
                }

                override fun onProgress(current: Int, total: Int) = Unit

                override fun onFailed() = Unit

                override fun onSuccess(t: WallPaperBean) {
                    AppManager.hideProgressBar(activity)
                    if (activity.isDestroyed) return
                    val filePath = WallPaperModuleHelper.getWallpaperFilePath(
                        activity,
                        bean,
                    )
                    if (java.io.File(filePath).exists()) {
                        onSuccess.invoke(200)
                    }
                }

            },
        )
    }

    /**
     * Light permission gate: calls [onGranted] with 200 when permissions are present,
     * otherwise shows the permission dialog and calls it once the dialog reports 200.
     */
    private fun checkPermission(
        activity: Activity,
        onGranted: (Int) -> Unit,
    ) {
        if (hasOverlayPermission() && isAccessibilityServiceEnabled(activity)) {
            // Both overlay and accessibility services must be active for TextLock to function.
            onGranted(200)
            return
        }
        DialogBuilder(activity)
            .setDialog(
                Permission4TextLockDialog(
                    activity,
                    { code -> if (code == 200) onGranted(200) },
                ),
            )
            .show()
    }

    /** Whether enough time has elapsed since the last check to warrant a fresh binding.  */
    private fun isRebindDue(): Boolean =
        System.currentTimeMillis() - lastCheckTime > retryIntervalMs

    /**
     * Time of the last [recordCheckTime] call.
     */
    private var lastCheckTime: Long = 0L

    fun recordCheckTime() {
        lastCheckTime = System.currentTimeMillis()
    }

    /** Retrieve the bound [TextLockService] binder, or null if not bound.  */
    private fun getBinder(): TextLockService.TextLockBinder? = binderRef?.get()

    /** Cached wallpaper bean used for re-locking the same wallpaper.  */
    private var cachedBean: WallPaperBean? = null

    /** Retrieve the cached wallpaper bean, restoring from SP if needed.  */
    fun getCachedBean(): WallPaperBean? {
        cachedBean?.let { return it }
        val json = SPUtils.getInstance().getString(KEY_SESSION_BEAN)
        if (TextUtils.isEmpty(json)) return null
        return try {
            GsonUtils.fromJson(json, WallPaperBean::class.java).also { cachedBean = it }
        } catch (_: Exception) { null }
    }

    /** Bind [TextLockService], creating it if needed.  */
    private fun bindLockService(activity: Context) {
        val intent = Intent(activity, TextLockService::class.java)
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /** Default re-bind interval in milliseconds.  */
    private var retryIntervalMs: Long = 1000L

    /** Set the cached [TextLockService.TextLockBinder] reference.  */
    fun setBinderRef(ref: WeakReference<TextLockService.TextLockBinder>?) {
        binderRef = ref
    }

    /** Retrieve the [TextLockService.TextLockBinder] reference.  */
    fun getBinderRef(): WeakReference<TextLockService.TextLockBinder>? = binderRef

    /** Set the app list whose package names are saved on the next apply.  */
    fun setAppInfoList(packages: ArrayList<AppInfoBean>?) {
        appInfoList = packages
    }

    /** Retrieve the app list set by [setAppInfoList].  */
    fun getAppInfoList(): ArrayList<AppInfoBean>? = appInfoList

    /** Save the package names of the current app list to SP.  */
    private fun saveSelectedApps() {
        saveAppPackages(appInfoList)
    }

    /**
     * Persist only the package names derived from [packages].
     */
    fun saveAppPackages(packages: ArrayList<AppInfoBean>?) {
        val packageList = mutableListOf<String>()
        if (packages != null) {
            for (bean in packages) {
                packageList.add(bean.packageName)
            }
        }
        SPUtils.getInstance().put(KEY_APP_PACKAGES, GsonUtils.toJson(packageList))
    }

    /** Retrieve the persisted saved app packages list.  */
    fun getSavedAppPackages(): List<String> {
        val json = SPUtils.getInstance().getString(KEY_APP_PACKAGES, CipherFacade.decode(""))
        return GsonUtils.fromJson(json, GsonUtils.getListType(String::class.java))
    }

    /** Set the re-bind interval (at least 1000 ms).  */
    fun setRetryInterval(intervalMs: Long) {
        retryIntervalMs = if (intervalMs < 1000L) 1000L else intervalMs
    }

    /**
     * Whether the shown flag is set.
     */
    fun isSceneShown(): Boolean =
        SPUtils.getInstance().getBoolean(KEY_SHOWN, false)

    /**
     * Sets the shown flag.
     */
    fun markShown() {
        SPUtils.getInstance().put(KEY_SHOWN, true)
    }

    private val KEY_ENABLED = CipherFacade.decode("")

    private val KEY_HAS_SET = CipherFacade.decode("")

    private val KEY_NOTIFIED = CipherFacade.decode("")

    private val KEY_SHOWN = CipherFacade.decode("")

    private val KEY_PAGE_KEY = CipherFacade.decode("")

    private val KEY_SCENE_KEY = CipherFacade.decode("")

    /** Persisted wallpaper bean (JSON) of the last applied text lock.  */
    private val KEY_SESSION_BEAN = CipherFacade.decode("")

    /** Persisted package names of the saved app list (JSON).  */
    private val KEY_APP_PACKAGES = CipherFacade.decode("")

    private val KEY_IS_NOTIFIED = CipherFacade.decode("")

    private val KEY_SESSION_SELECTION = CipherFacade.decode("")
}
