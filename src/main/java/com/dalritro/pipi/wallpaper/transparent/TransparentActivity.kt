/*
 * Lets a user set the transparent wallpaper served by TransparentWallpaperService2. A tap is
 * tracked, passes a VIP-level gate and a runtime permission request, and only a grant reaches
 * applyWallpaper. That step reports success at once if the service is already the live wallpaper,
 * or opens the system picker and checks again when it returns. The page tag in the launching
 * Intent is read back for tracking and success handling.
 */
package com.dalritro.pipi.wallpaper.transparent

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.app.WallpaperManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import kotlinx.android.synthetic.main.activity_transparent.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.FromPage
import unnamed.IntegralManager
import unnamed.AdConfigProvider
import unnamed.RefreshEvent2
import unnamed.VipRouter

class TransparentActivity : BaseActivity() {

    companion object {
        /**
         * Stores the tag in the Intent so later getPageTag calls on this activity can read it;
         * callers passing none get PageTag.UNKNOWN.
         */
        fun start(context: Context, tag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, TransparentActivity::class.java)
            AdConfigProvider.putPageTag(intent, tag)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_transparent

    override fun setupViews() {
        super.setupViews()

        // 设置透明壁纸按钮点击事件
        transparent_screen_setup.setOnClickListener {
            // Runs before the VIP check, so this preference is written on every tap, even when the
            // user never gets to set the wallpaper.
            SPUtils.getInstance().put(CipherFacade.decode(""), CipherFacade.decode(""))
            setupWallpaper()
        }
    }

    // 权限申请
    private fun requestPermission() {
        // Only a grant goes on to applyWallpaper; a denial shows a toast and changes nothing.
        PermissionUtils.permission(CipherFacade.decode(""))
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    applyWallpaper()
                }
                override fun onDenied() {
                    ToastUtils.showShort(CipherFacade.decode(""))
                }
            })
            .request()
    }

    // 校验会员后申请权限
    private fun setupWallpaper() {
        // 透明壁纸设置点击
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), AdConfigProvider.getPageTag(this@TransparentActivity).info))
        // Any one of the three VIP levels is enough; a user with none is sent to the VIP page
        // tagged as coming from this screen, and no permission is asked.
        if (!AppManager.hasBasicVip() && !AppManager.hasSuperVip() && !AppManager.hasPremiumVip()) {
            ToastUtils.showShort(CipherFacade.decode(""))
            val eventHelper = EventHelper()
            eventHelper.fromPage = PageTag.TRANSPARENT.des
            VipRouter.navigateToVip(this,eventHelper)
            return
        }

        requestPermission()
    }

    private fun isTransparentWallpaperActive(): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        // True only when the current wallpaper is a live one whose service class and package both
        // match this app, ignoring case; with no live wallpaper the let yields null and == true
        // gives false.
        return wallpaperManager?.wallpaperInfo?.let { info ->
            val appContext = applicationContext
            appContext != null &&
                TransparentWallpaperService2::class.java.name.equals(info.serviceName, ignoreCase = true) &&
                appContext.packageName.equals(info.packageName, ignoreCase = true)
        } == true
    }

    // 交给系统设置透明壁纸
    private fun applyWallpaper() {
        if (isTransparentWallpaperActive()) {
            WallPaperModuleHelper.handleSetSuccess(
                this,
                SetSuccessScene.TRANSPARENT_WALLPAPER,
                tag = AdConfigProvider.getPageTag(this@TransparentActivity),
            )
            return
        }

        val intent = Intent(CipherFacade.decode(""))
        intent.putExtra(
            CipherFacade.decode(""),
            ComponentName(applicationContext, TransparentWallpaperService2::class.java)
        )
        AppForegroundTracker.markAdRequested()
        // Request code 100 is what onActivityResult matches before it rechecks the wallpaper
        // state.
        startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Success is judged by querying the active wallpaper again, not by resultCode, so it fires
        // only if the service really became the live wallpaper.
        if (requestCode == 100 && isTransparentWallpaperActive()) {
            WallPaperModuleHelper.handleSetSuccess(
                this,
                SetSuccessScene.TRANSPARENT_WALLPAPER,
                tag = AdConfigProvider.getPageTag(this@TransparentActivity),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pb: RefreshEvent2) {
        // Goes straight to the permission step, so the VIP check in setupWallpaper is not repeated
        // for this event.
        requestPermission()
    }

    override fun onPageEnter() {
        super.onPageEnter()
        EventBus.getDefault().register(this)
        // 透明壁纸页面出现
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), AdConfigProvider.getPageTag(this@TransparentActivity).info))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(db: FromPage) {
        if (db.fromPageDes == PageTag.TRANSPARENT.des) {
            // Acts only on events tagged with this page, and shows the points offer only when that
            // feature is on and the user lacks the basic VIP level; other levels are not checked
            // here.
            if (IntegralManager.isEnabled&& !AppManager.hasBasicVip()){
                IntegralManager.showFor(this)
            }
        }

    }


}
