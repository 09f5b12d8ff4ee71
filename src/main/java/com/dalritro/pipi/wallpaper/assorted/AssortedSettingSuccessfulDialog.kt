/*
 * A centered popup shown after a setting succeeds, tied to one object_id. On setup, initView
 * styles the message text, hides a secondary line, wires the two buttons and records one tracking
 * event carrying object_id. The confirm and close buttons each report an action through
 * reportAction and then dismiss the popup.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 设置成功的弹窗
 */

class AssortedSettingSuccessfulDialog(var activity: Activity, var object_id: String) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_layout_setting_callback_for_decorate

    override fun initView() {

        setupTextViews()
        setupClickListeners()
    }


    private fun setupTextViews() {
        // post queues the styling on tv2's message queue, so it runs after the view is attached
        // instead of during initView.
        findViewById<TextView>(R.id.tv2).post { applySpanStyles() }
        findViewById<TextView>(R.id.tv3).visibility = View.GONE
    }

    private fun applySpanStyles() {
        // SpanUtils joins the three appended segments into one spannable, each part colored red,
        // and create() applies it to tv2, replacing its existing text.
        SpanUtils.with(findViewById<TextView>(R.id.tv2))
            .append(CipherFacade.keyedTransform("")).setForegroundColor(Color.RED)
            .append(CipherFacade.keyedTransform("")).setForegroundColor(Color.RED)
            .append(CipherFacade.keyedTransform("")).setForegroundColor(Color.RED).create()
    }

    private fun setupClickListeners() {
        findViewById<TextView>(R.id.tvSure).setOnClickListener { handleSureClick(it) }
        findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener { handleCloseClick(it) }
        // This event is sent each time initView runs, with object_id as its last property.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                object_id)
        )
    }

    /** 点击确定 **/
    private fun handleSureClick(view: View) {

        reportAction(CipherFacade.keyedTransform(""))
        dismiss()
    }

    /** 点击关闭 **/
    private fun handleCloseClick(view: View) {

        reportAction(CipherFacade.keyedTransform(""))
        dismiss()
    }
    /**
     * Shared by both click handlers; the caller's action name sits among fixed properties, with
     * object_id last, so both buttons produce events of the same shape.
     */
    private fun reportAction(actionName: String) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                actionName,
                CipherFacade.keyedTransform(""),
                object_id,
            )
        )
    }
}
