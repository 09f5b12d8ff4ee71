/*
 * Activity whose layout hosts one AvatarFragment; the companion Launcher.start opens it from any
 * Context.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity

class AvatarAct : BaseActivity() {

    /** 启动器  */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AvatarAct::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_avatar_personalized
    }

    /**
     * The fragment is added to personalizedLayout after the base hook, and commitAllowingStateLoss
     * lets the commit go through even after state has been saved.
     */
    override fun addAvatarFragment() {
        super.addAvatarFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.personalizedLayout, AvatarFragment())
            .commitAllowingStateLoss()
    }

}
