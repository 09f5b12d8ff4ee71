/*
 * initView reads each switch's saved state from ChargeManager and DecorateManager into the views.
 * initListener writes every change straight back to those managers. The three SelectTextView
 * switches are flipped by hand on each click, the sound CheckBox reacts to its own checked change,
 * and the slider saves and shows the opacity percent on every move.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import unnamed.DecorateManager

/**
 * Switches of the system overlays: the charging animation and its sound, the chat-app
 * decoration (two apps) and the decoration's opacity.
 */
class AppSwitchActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_app_switch

    override fun initView() {
        findViewById<SelectTextView>(R.id.cbCharge).setCheck(ChargeManager.isChargeEnabled())
        findViewById<CheckBox>(R.id.cbChargeVoice).isChecked = ChargeManager.isAnimEnabled()
        findViewById<SelectTextView>(R.id.cbWx).setCheck(DecorateManager.isFlagA())
        findViewById<SelectTextView>(R.id.cbQq).setCheck(DecorateManager.isFlagB())
        // The same saved percent drives both the label and the slider, so the two agree when the
        // page opens.
        showOpacity(DecorateManager.getOpacityPercent())
        findViewById<DragProgressBar>(R.id.dragProgress).setProgress(DecorateManager.getOpacityPercent().toFloat())
    }

    override fun initListener() {
        findViewById<View>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<SelectTextView>(R.id.cbCharge).setOnClickListener {
            // The new state is the inverse of the current one. It is set on the view first and
            // then saved, so going from off to on calls setChargeFlag(true).
            val on = !(it as SelectTextView).isChecked
            it.setCheck(on)
            ChargeManager.setChargeFlag(on)
        }
        // Unlike the other switches this is a CheckBox, so Android toggles it and the listener
        // receives the new state. Checked calls onChargeComplete2 and unchecked calls resetAnim.
        findViewById<CheckBox>(R.id.cbChargeVoice).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) ChargeManager.onChargeComplete2() else ChargeManager.resetAnim()
        }
        findViewById<SelectTextView>(R.id.cbWx).setOnClickListener {
            val on = !(it as SelectTextView).isChecked
            it.setCheck(on)
            DecorateManager.setFlagA(on)
            // Only switching on starts the decoration, through startIfEnabled. Switching off here
            // just clears the flag.
            if (on) DecorateManager.startIfEnabled(this)
        }
        findViewById<SelectTextView>(R.id.cbQq).setOnClickListener {
            val on = !(it as SelectTextView).isChecked
            it.setCheck(on)
            DecorateManager.setFlagB(on)
            if (on) DecorateManager.startIfEnabled(this)
        }
        findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(progress: Int) {
                // The value is saved on every progress step, not only on release, and the label
                // follows it, so a progress of 45 shows 45%.
                DecorateManager.setOpacityPercent(progress)
                showOpacity(progress)
            }
        })
    }

    private fun showOpacity(percent: Int) {
        findViewById<TextView>(R.id.tvAlphaNum).text = "$percent%"
    }
}
