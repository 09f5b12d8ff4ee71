/*
 * Guides the user through granting the two permissions the decorate feature needs, accessibility
 * and drawing over other apps, with one row per permission. Each row's button opens the matching
 * system screen. When the activity becomes visible again, onStart re-reads both permissions,
 * restyles each row and closes the activity once both are granted. Leaving early is intercepted on
 * certain ROMs by a retain dialog. On destroy, DecorateManager is told whether both permissions
 * were in place at that moment.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.DecorateManager
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.AppForegroundTracker
import unnamed.LinkRouter
import unnamed.ResultCallback

class PermissionForDecorateViewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_permission_for_decorate_view

    /**
     * Sets the first texts of both description rows; tv22 and tv32 are overwritten again by the
     * refresh methods each time onStart runs.
     */
    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tv22).text = CipherFacade.decrypt("") +
            StringUtils.getString(R.string.app_name) + CipherFacade.decrypt("")
        findViewById<TextView>(R.id.tv32).text = CipherFacade.decrypt("") +
            StringUtils.getString(R.string.app_name) + CipherFacade.decrypt("")
        findViewById<TextView>(R.id.tvTitle).text = CipherFacade.decrypt("")
    }

    /**
     * Shows the retain dialog instead of leaving only when both conditions hold. isSupportedRom is
     * evaluated first, so its tag side effect happens on every back press, even when all
     * permissions are granted.
     */
    fun handleBackPress() {
        if (isSupportedRom() && !isAllPermissionGranted()) {
            showRetainDialog()
            return
        }
        // Calls BaseActivity's onBackPressed, not the override below, so routing back presses
        // through here does not recurse.
        super.onBackPressed()
    }

    /**
     * Each listener logs an analytics event before acting, so taps are counted even when the
     * permission is already granted and nothing else happens.
     */
    override fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.llBackTitle)?.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            handleBackPress()
        }

        findViewById<TextView>(R.id.tvFloat).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            // Permission state is re-checked at tap time rather than trusting the row's clickable
            // flag.
            if (!isFloatGranted()) {
                // Called just before the user is sent to a system screen, for both permission
                // buttons.
                AppForegroundTracker.markAdRequested()
                VoiceHintHelper.playHint(this, VoiceHintHelper.SceneType.FLOAT)
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    // Left empty because the row is restyled by onStart when the activity returns
                    // from the overlay settings screen.
                    override fun onGranted() {}
                    override fun onDenied() {
                        ToastUtils.showShort(CipherFacade.decrypt(""))
                    }
                })
            }
        }

        findViewById<TextView>(R.id.tvAccessible).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            // Same pattern as the overlay button: it only leaves for settings while the service is
            // off.
            if (!DecorateManager.isAccessibilityEnabled(this)) {
                AppForegroundTracker.markAdRequested()
                VoiceHintHelper.playHint(this, VoiceHintHelper.SceneType.ACCESSIBILITY)
                DecorateManager.openAccessibilitySettings(this)
            }
        }

        findViewById<TextView>(R.id.tvQQGroup).setOnClickListener {
            LinkRouter.openLink(this, LinkType.QQ_GROUP)
        }

        findViewById<TextView>(R.id.tvCourse).setOnClickListener {
            startActivity(Intent(this, Course4DecorateAct::class.java))
        }
    }

    /**
     * Runs on first show and again after returning from any settings screen, so the UI follows
     * changes made outside the app.
     */
    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        // Both refresh calls are stored before the && check. A direct `refreshAccessibilityItem()
        // && refreshFloatItem()` would short-circuit and leave the float row unstyled whenever
        // accessibility is missing.
        val accessibleGranted = refreshAccessibilityItem()
        val floatGranted = refreshFloatItem()
        if (accessibleGranted && floatGranted) {
            // Closing here leads to onDestroy with both permissions granted, which reports
            // success.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Permissions are read live at destroy time, so the outcome is right for every exit path:
        // finish in onStart, the dialog's BACK, or a plain back press.
        if (isAllPermissionGranted()) {
            DecorateManager.notifyPermissionGranted()
        } else {
            DecorateManager.notifyPermissionFailed()
        }
    }

    /**
     * Routes the system back press through the same retain logic as the title bar's back button.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Returns true only when accessibility is enabled. The granted branch greys the row, shows the
     * grant mark, clears and disables the button, and logs an event each time onStart runs.
     */
    private fun refreshAccessibilityItem(): Boolean {
        val accessibleGranted = DecorateManager.isAccessibilityEnabled(this)
        if (accessibleGranted) {
            findViewById<ConstraintLayout>(R.id.clAccessible)
                .setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<ImageView>(R.id.img21)
                .setImageResource(R.mipmap.ic_permission_decorate_accessible_black)
            findViewById<TextView>(R.id.tv21).setTextColor(Color.GRAY)
            findViewById<TextView>(R.id.tv22).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.tv22).text = CipherFacade.decrypt("")
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            findViewById<TextView>(R.id.tvAccessible).text = ""
            // Disabling the click is cosmetic; the listener's own check already prevents a second
            // request.
            findViewById<TextView>(R.id.tvAccessible).isClickable = false
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
        } else {
            // Restores the highlighted style and button text, so a permission revoked while the
            // activity was away shows as missing again.
            findViewById<ConstraintLayout>(R.id.clAccessible)
                .setBackgroundResource(R.drawable.bg_5687ff_c16)
            findViewById<ImageView>(R.id.img21)
                .setImageResource(R.mipmap.ic_permission_decorate_accessible)
            findViewById<TextView>(R.id.tv21).setTextColor(Color.BLACK)
            findViewById<TextView>(R.id.tv22).setTextColor(Color.BLUE)
            val text = SpanUtils.with(findViewById<TextView>(R.id.tv2))
                .append(CipherFacade.decrypt("")).append("" + resources.getString(R.string.app_name) + "")
                .setForegroundColor(Color.RED)
                .append(CipherFacade.decrypt("")).create()
            findViewById<TextView>(R.id.tv22).text = text
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<TextView>(R.id.tvAccessible).text = CipherFacade.decrypt("")
            findViewById<TextView>(R.id.tvAccessible).isClickable = true
            return false
        }
        return true
    }

    /**
     * Mirrors refreshAccessibilityItem for the overlay permission, using its own row, icon, text
     * colours and event.
     */
    private fun refreshFloatItem(): Boolean {
        val floatGranted = isFloatGranted()
        if (floatGranted) {
            findViewById<ConstraintLayout>(R.id.clFloat)
                .setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<ImageView>(R.id.img31)
                .setImageResource(R.mipmap.ic_permission_decorate_float_black)
            findViewById<TextView>(R.id.tv31).setTextColor(Color.GREEN)
            findViewById<TextView>(R.id.tv32).setTextColor(Color.DKGRAY)
            findViewById<TextView>(R.id.tv32).text = CipherFacade.decrypt("")
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            findViewById<TextView>(R.id.tvFloat).text = ""
            findViewById<TextView>(R.id.tvFloat).isClickable = false
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
        } else {
            findViewById<ConstraintLayout>(R.id.clFloat)
                .setBackgroundResource(R.drawable.bg_5687ff_c16)
            findViewById<ImageView>(R.id.img31)
                .setImageResource(R.mipmap.ic_permission_decorate_float)
            findViewById<TextView>(R.id.tv31).setTextColor(Color.LTGRAY)
            findViewById<TextView>(R.id.tv32).setTextColor(Color.GRAY)
            val text = SpanUtils.with(findViewById<TextView>(R.id.tv2))
                .append(CipherFacade.decrypt("")).append(resources.getString(R.string.app_name))
                .setForegroundColor(Color.WHITE)
                .append(CipherFacade.decrypt("")).create()
            findViewById<TextView>(R.id.tv32).text = text
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<TextView>(R.id.tvFloat).text = CipherFacade.decrypt("")
            findViewById<TextView>(R.id.tvFloat).isClickable = true
            return false
        }
        return true
    }

    private fun isFloatGranted(): Boolean {
        // Overlay permission is granted at install before API 23, so it counts as granted there.
        // For example, on SDK 22 this returns true without calling PermissionUtils; on 23 and
        // later the runtime check decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()
    }

    /**
     * Both checks are live reads and are not taken from the last onStart refresh. Back handling
     * and onDestroy rely on that.
     */
    fun isAllPermissionGranted(): Boolean {
        return isFloatGranted() && DecorateManager.isAccessibilityEnabled(this)
    }

    // ROMs on which leaving without all permissions shows the retain dialog
    fun isSupportedRom(): Boolean {
        // Records a tag built from decrypted text plus the current ROM name each time this is
        // called.
        Tag.instanceTag(CipherFacade.decrypt("") + RomUtils.getRomInfo().name)
        // Matches by vendor helpers and by an exact comparison of the ROM name with a decrypted
        // string. On any other ROM, back leaves directly even with permissions missing.
        return RomUtils.isHuawei() || CipherFacade.decrypt("") == RomUtils.getRomInfo().name ||
            RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isXiaomi()
    }

    /**
     * The dialog reports the user's choice through the callback. Only BACK and COURSE are acted
     * on, and any other event type leaves the activity and dialog flow unchanged here.
     */
    private fun showRetainDialog() {
        DialogBuilder.Builder(this)
            .setContent(
                RetainUser4DecoratePermissionDialog(
                    this,
                    object : ResultCallback<RetainUser4DecoratePermissionDialog.EventType> {
                        override fun call(eventType: RetainUser4DecoratePermissionDialog.EventType) {
                            when (eventType) {
                                // Leaves without the permissions. onDestroy then reports failure
                                // unless both were granted in the meantime.
                                RetainUser4DecoratePermissionDialog.EventType.BACK -> finish()
                                RetainUser4DecoratePermissionDialog.EventType.COURSE -> showGuideDialog()
                                else -> {}
                            }
                        }
                    }
                )
            ).show()
    }

    private fun showGuideDialog() {
        // Opens the course guide from the retain dialog, while the tvCourse button starts
        // Course4DecorateAct directly instead.
        CourseDialogHelper.showDetectedCourse(this)
    }
}
