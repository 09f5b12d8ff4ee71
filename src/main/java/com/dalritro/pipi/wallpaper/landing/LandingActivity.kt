/*
 * Hosts the landing page: sets the title text from CipherFacade.keyedTransform and adds a
 * LandingWallpaperFragment to landingContainer.
 */
package com.dalritro.pipi.wallpaper.landing

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_landing.*
import unnamed.CipherFacade

/**
 * 落地页
 */
class LandingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_landing

    override fun initContent() {
        tvTitle.text = CipherFacade.keyedTransform("")
        // Uses add rather than replace, so running this again would stack a second fragment.
        supportFragmentManager.beginTransaction()
            .add(R.id.landingContainer, LandingWallpaperFragment())
            .commit()
    }
}
