package com.dalritro.pipi.wallpaper.lock.parameter

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.lock.TextLockResetAct
import com.dalritro.pipi.wallpaper.lock.dialog.TextLockSelectAppDialog

import unnamed.CipherFacade
import unnamed.DecorateManager
import unnamed.DialogBuilder
import unnamed.EventTracker

/**
 * 输入框花式锁的参数设置
 */
class TextLockParameterView : RelativeLayout {

    /**
     * Maps a view id to the view found for it, so repeated lookups for the same row skip
     * findViewById; entries stay until clearViewCache is called, even if the layout changes.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Set from the constructor's context, and used as the owner of the dialogs this view opens.
     */
    private var activity: Activity? = null

    /**
     * Empties the id-to-view map; later getCachedView calls search the hierarchy again.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        // getOrPut stores the found view under its id; when findViewById returns null, the
        // non-local return leaves the method with null before anything is cached, so a missing id
        // is searched for again on the next call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    private fun initLayout() {
        // Attaches the inflated rows to this layout, so every getCachedView lookup below depends
        // on this call running first.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_text_lock_parameter, this, true)

        // Each row reuses the same child ids (title, titleExplain, hint, checkBox), so children
        // are found through the row view to keep the lookup inside that row; the !! throws if a
        // row id is missing from the layout.
        getCachedView(R.id.screenLockSwitch)!!.findViewById<TextView>(R.id.title).text =
            CipherFacade.decrypt("")
        getCachedView(R.id.appLockSwitch)!!.findViewById<TextView>(R.id.title).text = CipherFacade.decrypt("")
        getCachedView(R.id.selectApp)!!.findViewById<TextView>(R.id.title).text = CipherFacade.decrypt("")
        getCachedView(R.id.lockSoundSwitch)!!.findViewById<TextView>(R.id.title).text =
            CipherFacade.decrypt("")
        getCachedView(R.id.unlockSetting)!!.findViewById<TextView>(R.id.title).text = CipherFacade.decrypt("")
        getCachedView(R.id.exemptDisturbTime)!!.findViewById<TextView>(R.id.title).text =
            CipherFacade.decrypt("")
        getCachedView(R.id.appUsePermission)!!.findViewById<TextView>(R.id.title).text =
            CipherFacade.decrypt("")
        getCachedView(R.id.appUsePermission)!!.findViewById<TextView>(R.id.titleExplain).text =
            CipherFacade.decrypt("")
        getCachedView(R.id.windowPermission)!!.findViewById<TextView>(R.id.title).text =
            CipherFacade.decrypt("")
        getCachedView(R.id.windowPermission)!!.findViewById<TextView>(R.id.titleExplain).text =
            CipherFacade.decrypt("")
    }

    private fun refreshViewState() {
        // Copies stored settings into the controls; the exempt-time hint shows the same name that
        // showExemptDisturbDialog saves through saveSelection.
        getCachedView(R.id.appLockSwitch)!!.findViewById<CheckBox>(R.id.checkBox).isChecked =
            TextLockManager.isTextLockEnabled()
        getCachedView(R.id.exemptDisturbTime)!!.findViewById<TextView>(R.id.hint).text =
            TextLockManager.getSavedSelection()
        getCachedView(R.id.lockSoundSwitch)!!.findViewById<CheckBox>(R.id.checkBox).isChecked =
            TextLockManager.isNotified()
        // Permission hints are part of the initial state, so they are set here as well as whenever
        // a caller invokes refreshPermissionHints.
        refreshPermissionHints()
    }

    private fun bindViewEvents() {
        // Toggling the checkbox calls onAppLockChecked, which enables or disables the text lock
        // straight away.
        getCachedView(R.id.appLockSwitch)!!.findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                onAppLockChecked(buttonView, isChecked)
            }

        getCachedView(R.id.selectApp)!!.setOnClickListener {
            showSelectAppDialog(it)
        }
        getCachedView(R.id.lockSoundSwitch)!!.findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                onLockSoundChecked(buttonView, isChecked)
            }
        getCachedView(R.id.appUsePermission)!!.setOnClickListener { openUsagePermissionSettings(it) }
        getCachedView(R.id.windowPermission)!!.setOnClickListener { requestOverlayPermission(it) }
        getCachedView(R.id.unlockSetting)!!.setOnClickListener { openUnlockSetting(it) }
        getCachedView(R.id.exemptDisturbTime)!!.setOnClickListener {
            showExemptDisturbDialog(it)
        }

    }

    /**
     * JvmOverloads gives the one-, two- and three-argument constructors that Java callers and
     * layout inflation use.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The cast throws ClassCastException when the view is built with a context that is not an
        // Activity.
        activity = context as Activity
        initLayout()
        // Runs before bindViewEvents, so setting isChecked here fires no listener and does not
        // call enableTextLock, markShown or their opposites during construction.
        refreshViewState()
        bindViewEvents()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // The same setup runs here as in the other constructor, in the same order: inflate, fill
        // state, then attach listeners.
        activity = context as Activity
        initLayout()
        refreshViewState()
        bindViewEvents()
    }

    fun setCloseEvent(listeners: () -> Unit) {
        // Replaces any earlier click listener on the close view; nothing happens if the layout has
        // no close view.
        getCachedView(R.id.close)?.setOnClickListener {
            listeners.invoke()
        }
    }

    fun refreshPermissionHints() {
        // The accessibility-service check decides the usage-permission row: gray hint when
        // enabled, white when not.
        if (TextLockManager.isAccessibilityServiceEnabled(context)) {
            getCachedView(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)
                ?.setTextColor(Color.GRAY)
            getCachedView(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.text =
                CipherFacade.decrypt("")
        } else {
            getCachedView(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)
                ?.setTextColor(Color.WHITE)
            getCachedView(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.text =
                CipherFacade.decrypt("")
        }

        // The overlay permission decides the window row: black hint when granted, blue when not.
        if (TextLockManager.hasOverlayPermission()) {
            getCachedView(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)
                ?.setTextColor(Color.BLACK)
            getCachedView(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.text =
                CipherFacade.decrypt("")
        } else {
            getCachedView(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)
                ?.setTextColor(Color.BLUE)
            getCachedView(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.text =
                CipherFacade.decrypt("")
        }

        // Sends a tracking event with an empty function name every time the hints are refreshed,
        // including during construction.
        reportEvent("", CipherFacade.decrypt(""))
    }

    /**
     * Every tracked event carries two fixed decrypted values plus the function name and message,
     * which the templates only turn into strings.
     */
    private fun reportEvent(functionName: String, msg: String = CipherFacade.decrypt("")) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                "$functionName",
                "$msg",
            )
        )
    }

    private fun openUnlockSetting(it: View?) {
        reportEvent(CipherFacade.decrypt(""))
        // The reset screen opens only after the automatic setup is marked done; otherwise only a
        // short toast is shown.
        if (TextLockManager.isAutoSetDone()) {
            TextLockResetAct.launcher(context)
        } else {
            ToastUtils.showShort(CipherFacade.decrypt(""))
        }
    }

    private fun requestOverlayPermission(it: View?) {
        reportEvent(CipherFacade.decrypt(""))
        // Returns before requesting when the permission is already granted; the hint text changes
        // only when refreshPermissionHints runs again.
        if (TextLockManager.hasOverlayPermission()) return

        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
            // A grant triggers no action here.
            override fun onGranted() {}

            override fun onDenied() {
                ToastUtils.showShort(CipherFacade.decrypt(""))
            }
        })

    }

    private fun showExemptDisturbDialog(it: View?) {
        reportEvent(CipherFacade.decrypt(""))
        // Falls back to the top activity if the field is null.
        val activity = activity ?: ActivityUtils.getTopActivity()
        DialogBuilder.Builder(context)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(TextLockExemptDisturbTimeDialog(activity, {
                // The chosen item's enumName becomes the hint and is also saved, so
                // refreshViewState shows the same text later, while its time value becomes the
                // retry interval.
                getCachedView(R.id.exemptDisturbTime)!!.findViewById<TextView>(R.id.hint).text =
                    "${it.enumName}"
                TextLockManager.setRetryInterval(it.time)
                TextLockManager.saveSelection(it.enumName)
            }))
            .show()
    }

    private fun showSelectAppDialog(view1: View?) {
        reportEvent(CipherFacade.decrypt(""))
        val activity = activity ?: ActivityUtils.getTopActivity()
        // The dialog can't be closed by touching outside it or by dragging, so it closes through
        // its own controls.
        DialogBuilder.Builder(context)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(TextLockSelectAppDialog(activity, PageTag.LOCK_SETTING_PARAMETER, {
                // Stores whatever package selection the dialog returns; this view keeps no copy of
                // it.
                TextLockManager.saveAppPackages(it)
            }))
            .show()
    }

    private fun onLockSoundChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        reportEvent(CipherFacade.decrypt(""))
        // The lock-sound checkbox reads isNotified in refreshViewState, and its changes are
        // written through markShown and resetShownFlag.
        if (isChecked) {
            TextLockManager.markShown()
        } else {
            TextLockManager.resetShownFlag()
        }
    }

    private fun onAppLockChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        reportEvent(CipherFacade.decrypt(""))
        // Each toggle is tracked first, then switches the text lock on or off.
        if (isChecked) {
            TextLockManager.enableTextLock()
        } else {
            TextLockManager.disableTextLock()
        }
    }

    private fun openUsagePermissionSettings(view: View?) {
        reportEvent(CipherFacade.decrypt(""))
        // Nothing opens while the accessibility service is already enabled; otherwise the system
        // accessibility settings open.
        if (TextLockManager.isAccessibilityServiceEnabled(context)) return
        DecorateManager.openAccessibilitySettings(context)
    }
}
