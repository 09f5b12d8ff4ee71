/*
 * Hosts the text lock's settings view and finishes when that view fires its close event. launch
 * and start open it the same way, adding FLAG_ACTIVITY_NEW_TASK when the caller is not an
 * activity.
 */
package com.dalritro.pipi.wallpaper.lock.parameter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity

/** Settings page of the text lock: hosts TextLockParameterView; its close button ends the page. */
class TextLockParameterActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_text_lock_parameter

    override fun initView() {
        findViewById<TextLockParameterView>(R.id.parameterView).setCloseEvent { finish() }
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, TextLockParameterActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun start(context: Context) = launch(context)
    }
}
