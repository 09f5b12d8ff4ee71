/*
 * Stores and coordinates the state of a wallpaper decoration shown through a bound
 * DecorateService. Flags, brightness and the chosen WallPaperBean are kept in SPUtils under
 * decoded keys; the bean is stored as JSON and also cached in memory, where it is loaded lazily.
 * Binding the service delivers a binder through serviceConnection, which is held weakly, and later
 * show and hide calls go through that binder. These calls do nothing until it connects. A
 * permission request stores a one-shot callback that is fired and cleared by the matching notify
 * method.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.DecorateAccessibilityService
import com.dalritro.pipi.wallpaper.decorate.DecorateService
import com.dalritro.pipi.wallpaper.decorate.PermissionForDecorateViewActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.lang.ref.WeakReference

object DecorateManager {

    private val wallpaperKey = CipherFacade.decode("")
    private val enabledKey = CipherFacade.decode("")
    private val flagAKey = CipherFacade.decode("")
    private val flagBKey = CipherFacade.decode("")
    private val brightnessKey = CipherFacade.decode("")
    private val primaryKey = CipherFacade.decode("")
    private val secondaryKey = CipherFacade.decode("")
    /**
     * Null means either not loaded yet or nothing valid saved; it is filled by saveWallpaper or by
     * getCachedWallpaper.
     */
    private var cachedWallpaper: WallPaperBean? = null
    /**
     * Held weakly so this object does not keep the binder alive; it is set on service connection
     * or through setBinderRef.
     */
    private var binderRef: WeakReference<DecorateService.DecorateBinder>? = null
    /**
     * Holds at most one pending request; calling requestPermission again replaces it without
     * firing the earlier one.
     */
    private var permissionCallback: PermissionCallback? = null
    /**
     * Kept only in memory and resets to 50 for each process, while the brightness derived from it
     * is persisted.
     */
    private var opacityPercent = 50

    fun isServiceEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(enabledKey, false)
    }

    /**
     * Clears the callback after firing it, so a repeated notify, or one with no pending request,
     * does nothing.
     */
    fun notifyPermissionGranted() {
        permissionCallback?.onGranted()
        permissionCallback = null
    }

    fun setFlagA(flag: Boolean) {
        SPUtils.getInstance().put(flagAKey, flag)
    }

    fun setFlagB(flag: Boolean) {
        SPUtils.getInstance().put(flagBKey, flag)
    }

    fun isFlagA(): Boolean {
        return SPUtils.getInstance().getBoolean(flagAKey, false)
    }

    fun isFlagB(): Boolean {
        return SPUtils.getInstance().getBoolean(flagBKey, false)
    }

    fun setBinderRef(ref: WeakReference<DecorateService.DecorateBinder>?) {
        binderRef = ref
    }

    fun getBrightness(): Float {
        return SPUtils.getInstance().getFloat(brightnessKey, 0.5f)
    }

    /**
     * Either stored flag is enough to mark the service enabled and bind it.
     */
    fun startIfEnabled(ctx: Context) {
        if (isFlagB() || isFlagA()) {
            enableService()
            bindDecorateService(ctx)
        }
    }

    /**
     * Reports 1 on grant and 0 on failure, later and asynchronously, when notifyPermissionGranted
     * or notifyPermissionFailed is called.
     */
    fun requestPermission(ctx: Context, c: ResultCallback<Int>) {
        permissionCallback = object : PermissionCallback {
            override fun onFailed() {
                c.call(0)
            }

            override fun onGranted() {
                c.call(1)
            }
        }
        ctx.startActivity(Intent(ctx, PermissionForDecorateViewActivity::class.java))
    }

    fun openAccessibilitySettings(ctx: Context) {
        ctx.startActivity(Intent(CipherFacade.decode("")))
    }

    /**
     * Does nothing unless the enabled flag is stored. A matching key with its flag off also does
     * nothing: primaryKey with flagA false neither shows nor hides. Only a key matching neither
     * one hides the window.
     */
    fun onKeyChanged(key: String) {
        if (!isServiceEnabled()) return
        when (key) {
            primaryKey -> if (isFlagA()) onWallpaperChanged()
            secondaryKey -> if (isFlagB()) onWallpaperChanged()
            else -> fallbackRefresh()
        }
    }

    fun refreshDecorate() {
        // Does nothing if the binder is not connected.
        getBinder()?.hideWindow()
    }

    fun applyWallpaper() {
        // The window is shown only when a wallpaper can be found in memory or in storage; the bean
        // itself is not passed to the binder.
        getCachedWallpaper()?.let {
            getBinder()?.showWindow()
        }
    }

    fun notifyPermissionFailed() {
        permissionCallback?.onFailed()
        permissionCallback = null
    }

    /**
     * The bean is cached and persisted before binding, and the service is bound even if it was
     * already bound.
     */
    fun saveWallpaper(ctx: Context, bean: WallPaperBean) {
        enableService()
        cachedWallpaper = bean
        val json: String = GsonUtils.toJson(bean)
        SPUtils.getInstance().put(wallpaperKey, json)
        bindDecorateService(ctx)
    }

    fun isAccessibilityEnabled(ctx: Context): Boolean {
        // Compared against each entry as package name, a slash, then the service's canonical class
        // name.
        val clsName: String = "${ctx.packageName}/${DecorateAccessibilityService::class.java.canonicalName}"
        var v = 0
        try {
            // A missing setting leaves v at 0, and the method returns false.
            v = Settings.Secure.getInt(ctx.applicationContext.contentResolver, CipherFacade.decode(""))
        } catch (ignored: Settings.SettingNotFoundException) {
        }
        val splitter = TextUtils.SimpleStringSplitter(':')
        if (v == 1) {
            val str = Settings.Secure.getString(
                ctx.applicationContext.contentResolver, CipherFacade.decode("")
            )
            if (str != null) {
                splitter.setString(str)
                // 找出s中 加:分割 能否找到DecorateAccessibilityService
                while (splitter.hasNext()) {
                    val service: String = splitter.next()
                    // The comparison ignores case; the first match returns true, and if nothing
                    // matches, the result is false.
                    if (service.equals(clsName, true)) return true
                }
            }
        }
        return false
    }

    fun getCachedWallpaper(): WallPaperBean? {
        // Storage is read only while the cache is null; empty JSON or a parse failure leaves it
        // null, so the next call reads storage again.
        cachedWallpaper ?: let {
            val json = SPUtils.getInstance().getString(wallpaperKey)
            if (!TextUtils.isEmpty(json)) {
                cachedWallpaper = try {
                    GsonUtils.fromJson(json, WallPaperBean::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
        return cachedWallpaper
    }

    fun getBinderRef(): WeakReference<DecorateService.DecorateBinder>? = binderRef

    fun getOpacityPercent() = opacityPercent

    fun setOpacityPercent(percent: Int) {
        opacityPercent = percent
        // Maps 0..100 to 0.1..0.7; for example, 50 gives 0.5 × 0.6 + 0.1 = 0.4. Input is not
        // clamped, so 150 gives 1.0.
        val brightValue = (percent.toFloat() / 100f) * 0.6f + 0.1f
        SPUtils.getInstance().put(brightnessKey, brightValue)
    }

    private fun bindDecorateService(ctx: Context) {
        // BIND_AUTO_CREATE creates the service if needed, and every bind reuses the single
        // serviceConnection.
        ctx.bindService(Intent(ctx, DecorateService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun enableService() {
        SPUtils.getInstance().put(enabledKey, true)
    }

    private fun disableService() {
        SPUtils.getInstance().put(enabledKey, false)
    }

    private fun onWallpaperChanged() {
        applyWallpaper()
    }

    private fun fallbackRefresh() {
        refreshDecorate()
    }

    private fun getBinder(): DecorateService.DecorateBinder? {
        // Null before the first connection or after the binder has been collected.
        return binderRef?.get()
    }

    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.log(CipherFacade.decode(""))
            // The cast requires the service to return a DecorateBinder in the same process; any
            // other binder throws ClassCastException.
            setBinderRef(WeakReference(service as DecorateService.DecorateBinder))
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only logs; binderRef keeps its previous weak reference.
            Tag.log(CipherFacade.decode(""))
        }
    }

    interface PermissionCallback {
        fun onGranted()

        fun onFailed()
    }

}
