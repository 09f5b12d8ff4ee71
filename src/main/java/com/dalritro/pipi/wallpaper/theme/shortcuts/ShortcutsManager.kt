/*
 * Keeps a queue of apps whose shortcuts should be pinned, one at a time, to the home screen with a
 * custom label and icon. Callers first call register, which stores the context and registers a
 * ManagerReceiver for pinAction. Then enqueue or enqueueAll replaces the queue and pins the first
 * entry at once. Each pin request carries a broadcast PendingIntent for pinAction, so the
 * launcher's callback reaches ManagerReceiver, which calls tryPinNext for the next entry until the
 * queue runs dry. The main-thread handler shows a toast if no callback arrives within 1500 ms of
 * scheduling.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.NullIcon4ThemeAct
import java.lang.ref.WeakReference
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.TypeCode

object ShortcutsManager {
    /**
     * The receiver's IntentFilter and the callback PendingIntent are both built from this value,
     * so callbacks only reach ManagerReceiver while the two match.
     */
    private var pinAction: String = CipherFacade.keyedTransform("")
    /**
     * Below Android O, loadInstalledApps compares this value against each package's requested
     * permission names.
     */
    private var themeName: String = CipherFacade.keyedTransform("")

    /**
     * Held weakly and set by register; tryPinNext returns false once it is null or its context has
     * been collected.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Used as a FIFO: entries are taken from index 0, and every enqueue call clears it first.
     */
    private val pendingBeans: MutableList<AppInfoBean> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Only scheduleQueue arms this handler, with a 1500 ms delay; ManagerReceiver clears it when a
     * callback arrives, so the toast only appears when no callback came in time.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            contextRef?.let { ref ->
                ref.get()?.let { ctx ->
                    ToastUtils.showShort(CipherFacade.keyedTransform(""))
                }
            }
        }
    }

    /**
     * Built once, on first use, from the value pinAction has at that moment.
     */
    private val filterLazy = lazy { IntentFilter(pinAction) }
    private fun getFilter(): IntentFilter = filterLazy.value

    /**
     * One shared instance, so unregister removes the same object that register added.
     */
    private val receiverLazy = lazy { ManagerReceiver() }
    private fun getReceiver(): BroadcastReceiver = receiverLazy.value

    fun getHandler(): Handler = handler

    fun getThemeName(): String = themeName

    fun setThemeName(name: String) {
        themeName = name
    }

    fun loadInstalledApps(context: Context): List<AppInfoBean> {
        val result = mutableListOf<AppInfoBean>()
        val pm = context.packageManager
        val packages = pm.getInstalledPackages(0)
        for (pkg in packages) {
            val app = pkg.applicationInfo
            // Keeps every non-system app, and system apps only when they have a launch intent, so
            // system components with no launcher entry are skipped.
            if (!app.flags.and(ApplicationInfo.FLAG_SYSTEM).let { it != 0 } ||
                pm.getLaunchIntentForPackage(app.packageName) != null) {
                // getPackageInfo is queried a second time with GET_PERMISSIONS because the list
                // above was loaded with no flags and has no permission data.
                val packageInfo = pm.getPackageInfo(pkg.applicationInfo.packageName, PackageManager.GET_PERMISSIONS)
                // Below Android O only apps that request the stored permission are listed
                val hasPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    packageInfo.requestedPermissions?.any { it == themeName } ?: false
                } else true

                if (hasPermission) {
                    val label = pm.getApplicationLabel(pkg.applicationInfo).toString()
                    val pkgName = pkg.applicationInfo.packageName
                    val icon = pkg.applicationInfo.loadIcon(pm)
                    result.add(AppInfoBean(label = label, packageName = pkgName, icon = icon))
                }
            }
        }
        return result
    }

    @SuppressLint("WrongConstant")
    fun findLauncherActivity(context: Context, packageName: String): String {
        var result = ""
        try {
            val intent = Intent().apply {
                action = CipherFacade.keyedTransform("")
                addCategory(CipherFacade.keyedTransform(""))
            }
            val pm = context.packageManager
            val activities = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
            for (act in activities) {
                if (TextUtils.equals(act.activityInfo.packageName, packageName)) {
                    result = act.activityInfo.name
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        return result
    }

    private fun createPinShortcut(context: Context, bean: AppInfoBean) {
        val baseActivityName = findLauncherActivity(context, bean.packageName)
        // On O and later only the platform branch runs, so an unsupported launcher there gets no
        // request and sends no callback.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val sManager = context.getSystemService(ShortcutManager::class.java)!!
                if (sManager.isRequestPinShortcutSupported) {
                    // The shortcut opens ShortcutsTransitAct, which reads the package and activity
                    // names from these extras and then starts the target.
                    val e = Intent(context, ShortcutsTransitAct::class.java).apply {
                        action = CipherFacade.keyedTransform("")
                        addCategory(CipherFacade.keyedTransform(""))
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra(CipherFacade.keyedTransform(""), bean.packageName)
                        putExtra(CipherFacade.keyedTransform(""), baseActivityName)
                    }
                    // The id is themeId followed by packageName, so pinning the same app again for
                    // the same theme reuses one id.
                    val builder = ShortcutInfo.Builder(context, "${bean.themeId}${bean.packageName}")
                        .setShortLabel("${bean.label}")
                    if (!RomUtils.isVivo()) {
                        builder.setActivity(
                            ComponentName(context, NullIcon4ThemeAct::class.java)
                        )
                    }
                    val info = builder
                        .setIcon(Icon.createWithBitmap(ConvertUtils.drawable2Bitmap(bean.icon)))
                        .setIntent(e)
                        .build()
                    val i = Intent(pinAction)
                    // Request code 1000 with FLAG_UPDATE_CURRENT means every request shares one
                    // PendingIntent and only updates its extras.
                    val pIntent = PendingIntent.getBroadcast(context, 1000, i, PendingIntent.FLAG_UPDATE_CURRENT)
                    sManager.requestPinShortcut(info, pIntent.intentSender)
                }
            }
            // Below O this branch builds an intent that targets the app's launcher activity
            // directly, and it swallows any failure of the pin request.
            ShortcutManagerCompat.isRequestPinShortcutSupported(context) -> {
                val e = Intent().apply {
                    action = CipherFacade.keyedTransform("")
                    setClassName(bean.packageName, baseActivityName)
                    addCategory(CipherFacade.keyedTransform(""))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(CipherFacade.keyedTransform(""), false)
                }
                val info = ShortcutInfoCompat.Builder(context, "${bean.themeId}${bean.packageName}")
                    .setShortLabel(" ${bean.label} ")
                    .setActivity(ComponentName(context, NullIcon4ThemeAct::class.java))
                    .setIcon(IconCompat.createWithBitmap(ConvertUtils.drawable2Bitmap(bean.icon)))
                    .setIntent(e)
                    .build()
                val i = Intent(pinAction)
                val pIntent = PendingIntent.getBroadcast(context, 1000, i, PendingIntent.FLAG_UPDATE_CURRENT)
                try {
                    ShortcutManagerCompat.requestPinShortcut(context, info, pIntent.intentSender)
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Replaces whatever is still queued with this single app.
     */
    fun enqueue(bean: AppInfoBean) {
        pendingBeans.clear()
        pendingBeans.add(bean)
        scheduleQueue()
    }

    fun enqueueAll(list: List<AppInfoBean>) {
        pendingBeans.clear()
        pendingBeans.addAll(list)
        scheduleQueue()
    }

    /**
     * Example: enqueueAll with three apps pins the first now and leaves two; the first two
     * callbacks pin the rest, and the third finds the queue empty, so ManagerReceiver shows the
     * toast and posts the event.
     */
    private fun scheduleQueue() {
        val hasMore = tryPinNext()
        if (hasMore) {
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(0x1000, 1500)
        } else {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            EventBus.getDefault().post(TypeCode())
        }
    }

    /**
     * Must run before enqueue or enqueueAll; until then tryPinNext has no context and returns
     * false.
     */
    fun register(context: Context) {
        contextRef = WeakReference(context)
        context.registerReceiver(getReceiver(), getFilter())
    }

    /**
     * Android's unregisterReceiver throws if this receiver is not registered, so this call needs a
     * matching register on the same context.
     */
    fun unregister(context: Context) {
        context.unregisterReceiver(getReceiver())
        contextRef = null
    }

    /**
     * Returns true once a request was attempted, even when createPinShortcut sent nothing because
     * pinning was unsupported.
     */
    fun tryPinNext(): Boolean {
        val ctx = contextRef?.get() ?: return false
        if (pendingBeans.isEmpty()) return false
        val next = pendingBeans.removeAt(0)
        createPinShortcut(ctx, next)
        return true
    }
}
