/*
 * Watches accessibility events. Each time the package of the active window's root changes, it
 * passes the new package name to DecorateManager, TextLockManager and DesktopIslandManager, in
 * that order. currentPackage keeps the last reported name between events, so repeated events from
 * the same app trigger no calls. The connect, interrupt and destroy callbacks only log.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.accessibilityservice.AccessibilityService
import android.text.TextUtils
import android.view.accessibility.AccessibilityEvent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import unnamed.CipherFacade
import unnamed.DecorateManager

class DecorateAccessibilityService : AccessibilityService() {

    /**
     * Stays empty until the first non-empty package arrives, then filters out repeats of the last
     * reported name.
     */
    private var currentPackage = ""

    // Notifies the managers each time the foreground package changes
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // The package is taken from rootInActiveWindow rather than from the event. A null root or
        // a thrown exception yields "", which the emptiness check below then drops.
        val rootPackage = try {
            rootInActiveWindow?.packageName?.toString().orEmpty()
        } catch (_: Exception) {
            ""
        }
        try {
            val packageName = rootPackage
            if (TextUtils.isEmpty(packageName)) return
            if (currentPackage == packageName) return
            // This is updated before the managers run, so if one of them throws, the same package
            // is not reported again on the next event.
            currentPackage = packageName

            Tag.logWithTag("${CipherFacade.解码("")}$packageName")
            DecorateManager.onKeyChanged(packageName)
            TextLockManager.handlePageEntered(packageName)
            DesktopIslandManager.onForegroundChanged(packageName)

        } catch (e: Exception) {
            // An exception is logged with its message and not rethrown. Any managers after the one
            // that failed are skipped for this change.
            Tag.logWithTag("${CipherFacade.解码("")}${e.message}")
        }
    }

    override fun onServiceConnected() {
        Tag.logWithTag(CipherFacade.解码(""))
    }

    override fun onInterrupt() {
        Tag.logWithTag(CipherFacade.解码(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        Tag.logWithTag(CipherFacade.解码(""))
    }
}
