package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils

/**
 * Older screen base, used by the launcher: sets [getLayoutId], shows or hides the action bar
 * ([hasToolbar]), runs initView and initData, then starts [imitatingProgressBar].
 */
abstract class BaseOldActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    /** Whether the screen shows the action bar with a back arrow. */
    open fun hasToolbar(): Boolean = true

    open fun initView() {}

    open fun initData() {}

    /** Progress animation shown while the screen works (the launcher's splash bar). */
    open fun imitatingProgressBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        if (hasToolbar()) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            supportActionBar?.hide()
            BarUtils.transparentStatusBar(this)
        }
        initView()
        initData()
        imitatingProgressBar()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
