/*
 * Reads a theme id from the intent, loads the theme through ThemePresenter and fills the screen.
 * The loaded bean and the chosen wallpaper are kept in fields that the buttons read later. Install
 * and download share one VIP gate and open their screens with the whole bean as an extra, while
 * preview passes the chosen wallpaper together with the bean. Install, download and preview do
 * nothing until loadData's callback has set themeBean. The ShortcutsManager registration lasts
 * from onInitialize to onDestroy.
 */
package com.dalritro.pipi.wallpaper.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.theme.v.ThemeBgView
import com.dalritro.pipi.wallpaper.theme.v.ThemeDetailHeaderView
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AdConfigProvider
import unnamed.Callback2
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.ThemePresenter

/**
 * One theme: preview carousel, its wallpapers, icon and picture counts; install (wallpaper, icons,
 * widgets on ThemeSetAct) or download its resources (ThemeDownloadAct). VIP themes ask non-VIP users to open VIP.
 */
class ThemeDetailAct : BaseActivity() {

    var themeBean: ThemeBean? = null
    /**
     * Starts as the theme's first wallpaper and then follows the ThemeBgView callback; it stays
     * null for a theme with no wallpapers, and preview then passes null.
     */
    private var selected: ThemeWallpaperBean? = null
    private val presenter = ThemePresenter()

    override fun getLayoutId(): Int = R.layout.activity_theme_detail

    override fun isTransparentStatus(): Boolean = true

    // the icon page pins its shortcuts through ShortcutsManager, which pins only for a registered screen
    override fun onInitialize() = ShortcutsManager.register(this)

    override fun onDestroy() {
        // Unregistering before the superclass teardown keeps the registration from outliving this
        // screen.
        ShortcutsManager.unregister(this)
        super.onDestroy()
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvInstallTheme).setOnClickListener { install() }
        findViewById<TextView>(R.id.tvDownloadResource).setOnClickListener { download() }
        findViewById<TextView>(R.id.tvPreView).setOnClickListener { preview() }
    }

    override fun loadData() {
        // Without an id nothing loads, and the screen stays unfilled.
        val id = intent.getStringExtra(themeIdExtraKey) ?: return
        presenter.loadTheme(id) { bean ->
            if (isDestroyed) return@loadTheme
            if (bean == null) {
                ToastUtils.showShort(CipherFacade.decode(""))
            } else {
                showTheme(bean)
            }
        }
    }

    /** Fills the screen with [bean]. */
    fun showTheme(bean: ThemeBean) {
        themeBean = bean
        // The default selection gives preview a wallpaper before the user taps one.
        selected = bean.wps?.firstOrNull()
        findViewById<TextView>(R.id.tvThemeName).text = bean.themeTitle ?: ""
        findViewById<TextView>(R.id.tvAuthorName).text = bean.author?.name ?: ""
        findViewById<TextView>(R.id.tvIconNum).text = (bean.apps?.size ?: 0).toString()
        findViewById<TextView>(R.id.tvImgNum).text = (bean.wps?.size ?: 0).toString()
        // A vipFeatures value of 1 marks a VIP theme here and in whenAllowed; any other value
        // hides the tag.
        findViewById<ImageView>(R.id.imgVipTag).visibility = if (bean.vipFeatures == 1) View.VISIBLE else View.GONE
        bean.author?.headUrl?.let { Glide.with(this).load(it).into(findViewById<CircleImageView>(R.id.imgAuthor)) }
        // These helpers are created again on each showTheme call; ThemeBgView reports taps, which
        // replace selected.
        ThemeDetailHeaderView(this, findViewById(R.id.includePreView), bean)
        ThemeBgView(this, findViewById(R.id.cluBg), bean, object : Callback2<ThemeWallpaperBean> {
            override fun call(bean: ThemeWallpaperBean) {
                selected = bean
            }
        })
    }

    /** A VIP theme needs VIP; else [action] runs. */
    private fun whenAllowed(action: (ThemeBean) -> Unit) {
        val bean = themeBean ?: return
        // e.g. with vipFeatures 1 and no VIP type, the open-VIP dialog shows and action is
        // skipped; with vipFeatures 0, action runs at once.
        if (bean.vipFeatures == 1 && !AppManager.hasAnyVipType()) {
            DialogBuilder.Builder(this).setContent(OpenVip4ThemeDialog(this, bean)).show()
        } else {
            action(bean)
        }
    }

    /** Installs (ThemeSetAct) or downloads (ThemeDownloadAct) the theme's parts on their own screen. */
    private fun install() = whenAllowed { open(ThemeSetAct::class.java, it) }

    private fun download() = whenAllowed { open(ThemeDownloadAct::class.java, it) }

    /**
     * Both target screens receive the whole bean under beanExtraKey.
     */
    private fun open(screen: Class<out Activity>, bean: ThemeBean) =
        startActivity(Intent(this, screen).putExtra(beanExtraKey, bean))

    private fun preview() {
        val bean = themeBean ?: return
        val intent = Intent(this, ThemePreViewAct::class.java)
        // selected may be null here when the theme has no wallpapers.
        intent.putExtra(ThemePreViewAct.KEY_WALLPAPER, selected)
        intent.putExtra(getThemeIdKey(), bean)
        startActivity(intent)
    }

    companion object {
        const val themeIdExtraKey = "theme_id"
        const val beanExtraKey = "theme_bean"
        private const val KEY_FROM_RECOMMEND = "theme_from_recommend"

        /** Key of the theme bean handed to the preview screen. */
        fun getThemeIdKey(): String = beanExtraKey

        /**
         * A non-Activity context needs NEW_TASK to start an activity; the page tag is attached
         * through AdConfigProvider before the start.
         */
        fun launch(context: Context, id: String, pageTag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, ThemeDetailAct::class.java)
            intent.putExtra(themeIdExtraKey, id)
            AdConfigProvider.putPageTag(intent, pageTag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the theme [id]; [fromRecommend] when a set-success recommendation opened it. */
        fun start(context: Context, id: String, fromRecommend: Boolean) {
            val intent = Intent(context, ThemeDetailAct::class.java)
            intent.putExtra(themeIdExtraKey, id)
            intent.putExtra(KEY_FROM_RECOMMEND, fromRecommend)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
