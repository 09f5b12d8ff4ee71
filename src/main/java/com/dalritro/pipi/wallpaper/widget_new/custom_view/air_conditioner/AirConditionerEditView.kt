/*
 * Hosts the edit controls for an air conditioner widget and forwards user actions to an
 * EditListener. bindConfig stores the EditConfig.AirConditioner and syncs the effect checkbox. The
 * click and check handlers read that stored config to decide whether to report anything and which
 * callback to use. Until bindConfig runs, open clicks and effect changes are ignored, while
 * preview clicks still reach the listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_custom_air_conditioner.view.*

class AirConditionerEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var listener: EditListener? = null

    private var config: EditConfig.AirConditioner? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_air_conditioner, this)
        // The overlay button appears only from API 23 (M), matching the version check in
        // requestOverlayPermission.
        tvFloat.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvFloat.setOnClickListener {
            requestOverlayPermission(it)
        }
        cbEffect.setOnCheckedChangeListener { _, isChecked -> onEffectCheckChanged(isChecked) }
        tvOpen.setOnClickListener {
            onOpenClicked(it)
        }
        tvPreview.setOnClickListener {
            onPreviewClicked(it)
        }
    }

    private fun requestOverlayPermission(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for the draw-over-other-apps permission through PermissionUtils.
            PermissionUtils.requestDrawOverlays(
                object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                    }

                    override fun onDenied() {
                    }
                }
            )
        }
    }

    private fun onPreviewClicked(view: View) {
        listener?.onPreviewClick()
    }

    private fun onEffectCheckChanged(checked: Boolean) {
        // With no bound config the change is dropped; in control mode the effect setting is never
        // written or reported.
        val cfg = config ?: return
        if (cfg.control) {
            return
        }
        // bindConfig stores the config before setting isChecked, so the check listener it triggers
        // lands here with equal values and returns without calling onEffectChanged.
        if (cfg.effect == checked) {
            return
        }
        // The config object is changed in place, so whoever passed it to bindConfig sees the new
        // effect value too.
        cfg.effect = checked
        listener?.onEffectChanged(checked)

    }

    private fun onOpenClicked(view: View) {
        val cfg = config ?: return
        // The same open button reports onControlClick in control mode and onOpenClick otherwise.
        if (cfg.control) {
            listener?.onControlClick()
        } else {
            listener?.onOpenClick()
        }
    }

    fun bindConfig(data: EditConfig.AirConditioner) {
        this.config = data
        // In control mode the effect group is hidden, matching onEffectCheckChanged ignoring the
        // checkbox then.
        gpEffect.visibility = if (data.control) View.GONE else View.VISIBLE
        cbEffect.isChecked = data.effect
    }

    interface EditListener {
        fun onOpenClick()
        fun onControlClick()
        fun onPreviewClick()
        fun onEffectChanged(open: Boolean)
    }
}
