/*
 * Shows a centered popup where the user edits an app name, prefilled from appName, and returns an
 * accepted name through NameCallback together with layoutPosition. onCreate fills the field and
 * wires the buttons, and submitAppName checks the text before reporting it and dismissing.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 修改应用名弹框
 */
class EditAppNameDialog(
    val activity: Activity,
    val layoutPosition: Int,
    val appName: String,
    val callback: NameCallback
) : BaseCenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
            )
        )

        findViewById<EditText>(R.id.editAppNameEditText).setText(appName)
        // Places the cursor after the prefilled text, e.g. "Camera" gives selection 6.
        findViewById<EditText>(R.id.editAppNameEditText).setSelection(findViewById<EditText>(R.id.editAppNameEditText).text.toString().length)
        findViewById<TextView>(R.id.editAppNameCancel).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.editAppNameClose).setOnClickListener { dismiss() }
        // Only this button can deliver a name; cancel and close just dismiss.
        findViewById<TextView>(R.id.editAppNameSure).setOnClickListener { submitAppName() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_app_name
    }

    private fun submitAppName() {
        val changedName = findViewById<EditText>(R.id.editAppNameEditText).text.toString()
        if (!TextUtils.isEmpty(changedName)) {
            // Lengths up to 9 pass; 10 or more shows a toast and keeps the dialog open for
            // editing.
            if (changedName.length < 10) {
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""),
                    EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                    )
                )

                // The text is passed exactly as typed, without trimming, and the callback runs
                // before the dismiss.
                callback?.onNameChanged(layoutPosition, changedName)
                dismiss()
            } else {
                ToastUtils.showShort(CipherFacade.keyedTransform(""))
            }
        } else {
            // Empty input also leaves the dialog open, so nothing reaches the callback.
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
        }
    }

    /**
     * The caller implements this to receive the position given at construction with the new name.
     */
    interface NameCallback {
        fun onNameChanged(position: Int, name: String)
    }
}
