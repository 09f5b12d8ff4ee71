/*
 * Screen that previews a looping video wallpaper behind a mock chat screenshot and applies it as a
 * decoration over the chosen chat apps. The wallpaper bean and a flag saying whether the screen
 * was opened from a detail page arrive in the launch intent. The slider's value is kept in
 * progress and drives both the preview opacity and the value handed to DecorateManager. Pressing
 * set runs debounce, then at least one app checkbox, then an optional pay or ad gate, then overlay
 * and accessibility permission checks, and finally either applies the local file or downloads it
 * first.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.ActionCallback
import unnamed.AdConfigProvider
import unnamed.AdListener
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.DecorateManager
import unnamed.EventTracker
import com.google.android.exoplayer2.MediaItem
import unnamed.DownloadCallback
import unnamed.ResultCallback
import unnamed.ResultCallback2
import unnamed.SlotState
import com.google.android.exoplayer2.ExoPlayer

class DecorateDetailActivity : BaseActivity() {
    /**
     * Filled from the intent in initData; stays null if the extra is missing or not a
     * WallPaperBean, in which case the player gets no media and applyDecorate does nothing.
     */
    private var wallPaper: WallPaperBean? = null
    private var videoPlayer: ExoPlayer? = null
    @set:JvmName("setProgressValue")
    var progress = 100
    /**
     * When true, the pay or ad gate in onSetButtonClick is skipped and the decoration is applied
     * directly.
     */
    private var fromDetail = false

    override fun getLayoutRes(): Int {
        return R.layout.activity_decorate_detail
    }

    fun onSwitchDetailClick(view: View) {
        EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
        startActivity(Intent(this, AppSwitchActivity::class.java))
    }

    override fun initView() {
        super.initView()
        (findViewById<View>(R.id.tvTitle) as TextView).text = CipherFacade.decrypt("")
        this.initPlayerView()
    }

    override fun initData() {
        super.initData()
        // Read with a default of false, so a launch without this extra takes the gated path.
        this.fromDetail = getIntent().getBooleanExtra(CipherFacade.decrypt(""), false)
        try {
            // Any failure, including a null extra failing the non-null cast, is caught and only
            // logged.
            wallPaper = getIntent().getSerializableExtra(CipherFacade.decrypt("")) as WallPaperBean
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Building the player is posted to the texture view so it runs after the view is attached; if
     * the view is absent nothing is built and videoPlayer stays null.
     */
    private fun initPlayerView() {
        val surfaceView: TextureView? = findViewById<View>(R.id.playerView) as TextureView?
        surfaceView?.post(Runnable { initPlayer() })
    }

    /**
     * The player loops a single item and starts on its own once it has media, so the first
     * onStart, which may run before this, does not need to call play.
     */
    private fun initPlayer() {
        videoPlayer = ExoPlayer.Builder(this).build()
        videoPlayer?.setRepeatMode(Player.REPEAT_MODE_ONE)
        videoPlayer?.setPlayWhenReady(true)
        videoPlayer?.prepare()
        videoPlayer?.setVideoTextureView(findViewById<View>(R.id.playerView) as TextureView)
        val bean = wallPaper
        if (bean != null) {
            val cachedDecoratePath = WallPaperModuleHelper.getWallpaperFilePath(this, bean)
            val file = File(cachedDecoratePath)
            // Prefer the cached local copy, otherwise stream from the remote address
            val uri = if (file.exists()) {

                Uri.fromFile(file)
            } else {

                // An empty or null videoUrl falls back to downloadUrl.
                if (!TextUtils.isEmpty(bean.videoUrl)) Uri.parse(bean.videoUrl) else Uri.parse(bean.downloadUrl)
            }
            val mediaItem = MediaItem.fromUri(uri)
            videoPlayer?.setMediaItem(mediaItem)
        }
    }

    /**
     * Wires back, slider, set, switch and app radio listeners; the radio group only swaps the
     * preview screenshot, while the checkboxes decide which apps get decorated.
     */
    override fun initListener() {
        (findViewById<View>(R.id.llBackTitle) as LinearLayout?)?.setOnClickListener { view ->
            EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
            finish()
        }
        (findViewById<View>(R.id.dragProgress) as DragProgressBar).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(progress: Int) {
                this@DecorateDetailActivity.progress = progress
                val tmpProgress = "$progress%"
                // Posted to the main thread so the views are touched there whichever thread the
                // drag callback comes from.
                runOnUiThread { updateAlphaPreview(
                    tmpProgress,
                    progress
                ) }
            }
        })
        (findViewById<View>(R.id.tvSet) as TextView).setOnClickListener(View.OnClickListener { view -> onSetButtonClick() })
        (findViewById<View>(R.id.imgSwitchDetail) as ImageView).setOnClickListener(View.OnClickListener { view -> onSwitchDetailClick(view) })
        (findViewById<View>(R.id.rgDecorate) as RadioGroup).setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId -> getView(group, checkedId) })
    }

    override fun onStart() {
        super.onStart()
        // Null-safe because the player is created in a posted runnable and may not exist yet.
        videoPlayer?.play()
        EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
    }

    override fun onStop() {
        super.onStop()
        videoPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop then release frees the decoder and surface; the player is not recreated, so this
        // activity instance cannot play again.
        videoPlayer?.stop()
        videoPlayer?.release()
    }

    /**
     * Only the two known radio ids change the preview image; any other id leaves it unchanged.
     */
    private fun getView(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rbWx) {
            (findViewById<View>(R.id.imgPreView) as ImageView).setImageResource(R.mipmap.bg_decorate_pre_wx)
        } else if (checkedId == R.id.rbQq) {
            (findViewById<View>(R.id.imgPreView) as ImageView).setImageResource(R.mipmap.bg_decorate_pre_qq)
        }
    }

    private fun updateAlphaPreview(
        percent: String,
        progress: Int
    ) {
        (findViewById<View>(R.id.tvAlphaNum) as TextView).text = percent
        // Maps 0..100 onto 0.1..0.5 so the video never fully hides the screenshot: 0 gives 0.1, 50
        // gives 0.3, 100 gives 0.5.
        val alpha: Float = 0.1f + progress * 1.0f / 100 * 0.4f
        (findViewById<View>(R.id.playerView) as TextureView).setAlpha(alpha)
    }

    private fun onSetButtonClick() {
        // Clicks within 1000 ms of the last accepted click on this view are ignored.
        if (DebouncingUtils.isValid(findViewById<View>(R.id.tvSet) as View, 1000)) {
            EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
            if ((findViewById<View>(R.id.cbWxChoose) as CheckBox).isChecked()
                || (findViewById<View>(R.id.cbQqChoose) as CheckBox).isChecked()
            ) {
                // The gate runs only for users who pass canShowVipGate and who did not come from a
                // detail page; everyone else goes straight to applyDecorate.
                if (canShowVipGate() && !fromDetail) {
                    val eventHelper = EventHelper().apply {
                        // Marks the shared wallpaper bean as a dynamic wallpaper in place before
                        // handing it to the pay flow.
                        bean = this@DecorateDetailActivity.wallPaper?.apply { beanType = BeanType.WALLPAPER_DYNAMIC }
                        actionType = 5
                        beanType = CipherFacade.decrypt("")
                        fromPage = CipherFacade.decrypt("")
                    }
                    // Success applies the decoration; failure falls back to the support dialog,
                    // which offers an ad as another way through.
                    WallPaperModuleHelper.checkPayFlow(
                        this@DecorateDetailActivity,
                        eventHelper,
                        object : ResultCallback2<Int, Int> {
                            public override fun onSuccess(i: Int) {
                                applyDecorate()
                            }

                            public override fun onFailure(i: Int) {
                                showSupportDialog()
                            }
                        })
                } else {
                    applyDecorate()
                }
            } else {
                ToastUtils.showShort(CipherFacade.decrypt(""))
            }
        }
    }

    // Payment/ad gate applies only to users without any VIP level
    private fun canShowVipGate(): Boolean {
        // All of these must hold: ads allowed and none of the three VIP tiers. In addition, either
        // the channel matches 288 or no free uses remain, so a matching channel is gated even
        // while free uses remain.
        return AdManager.shouldShowAd() && !AppManager.hasBasicVip() && !AppManager.hasSuperVip()
                && !AppManager.hasPremiumVip() && (AppManager.matchesChannel(288) || !WallPaperModuleHelper.hasRemainingFreeCount())
    }

    /**
     * Settings are pushed to DecorateManager before the permission check, so they are already
     * stored when the permission callback later applies the wallpaper.
     */
    private fun applyDecorate() {
        val manager: DecorateManager = DecorateManager
        manager.setFlagA((findViewById<View>(R.id.cbWxChoose) as CheckBox).isChecked())
        manager.setFlagB((findViewById<View>(R.id.cbQqChoose) as CheckBox).isChecked())
        manager.setOpacityPercent(progress)
        val bean = wallPaper
        bean?.let {
            // Drawing overlays needs API 23 or later plus overlay permission and an enabled
            // accessibility service; if any is missing DecorateManager asks for it and only a
            // result of 1 continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.isGrantedDrawOverlays()
                && manager.isAccessibilityEnabled(this)
            ) {
                setDecorateWallpaper(it)
            } else {
                manager.requestPermission(this, object : ResultCallback<Int> {
                    override fun call(result: Int) {
                        if (result == 1) {
                            setDecorateWallpaper(it)
                        } else {
                            ToastUtils.showShort(CipherFacade.decrypt(""))
                        }
                    }
                })
            }
        }
    }

    /**
     * A file already on disk is saved and reported right away, and the activity finishes from the
     * success callback; otherwise the wallpaper is downloaded first.
     */
    private fun setDecorateWallpaper(bean: WallPaperBean) {
        val filePath: String = WallPaperModuleHelper.getWallpaperFilePath(this, bean)
        val file = File(filePath)
        if (file.exists()) {
            DecorateManager.saveWallpaper(this, bean)
            WallPaperModuleHelper.handleSetSuccess(
                this,
                SetSuccessScene.DECORATE_WALLPAPER,
                bean,
                AdConfigProvider.getPageTag(this@DecorateDetailActivity)
            ) { finish() }
        } else {
            this.downloadAndSet(bean)
        }
    }

    /**
     * Shows the download overlay with hint state 0 before starting; both success and failure hide
     * it again.
     */
    private fun downloadAndSet(bean: WallPaperBean) {
        this.showDownloadProgress(0)
        DownloadHelper.download(
            this,
            bean,
            object : DownloadCallback<WallPaperBean> {
                override fun onSuccess(data: WallPaperBean) {
                    this@DecorateDetailActivity.hideDownloadProgressView()
                    // The download may finish after the user left, so nothing is saved or shown on
                    // a destroyed activity.
                    if (!isDestroyed) {
                        val savePath: String = WallPaperModuleHelper.getWallpaperFilePath(
                            this@DecorateDetailActivity,
                            bean
                        )
                        val savedFile = File(savePath)
                        // The file is checked again after download; if it is still absent no
                        // success flow runs and the screen stays open.
                        if (savedFile.exists()) {
                            DecorateManager.saveWallpaper(this@DecorateDetailActivity, bean)
                            WallPaperModuleHelper.handleSetSuccess(
                                this@DecorateDetailActivity,
                                SetSuccessScene.DECORATE_WALLPAPER,
                                bean,
                                AdConfigProvider.getPageTag(this@DecorateDetailActivity)
                            ) { finish() }
                        }
                    }
                }

                // Updates only the percent text; the hint set in showDownloadProgress is left as
                // is.
                override fun onProgress(progress: Int, max: Int) {
                    val percent = formatPercent(progress, max)
                    (findViewById<View>(R.id.clDecorateDetailDownloadProgress) as ConstraintLayout).findViewById<TextView>(
                        R.id.tvDownloadProgress
                    ).setText(percent)
                }

                override fun onFailed() {
                    this@DecorateDetailActivity.hideDownloadProgressView()
                }
            })
    }

    /**
     * Hint text picks one string for 0, another for 1 and blank for any other value; the percent
     * text is cleared until the first onProgress.
     */
    private fun showDownloadProgress(progress: Int = 0) {
        (findViewById<View>(R.id.clDecorateDetailDownloadProgress) as ConstraintLayout).setVisibility(
            View.VISIBLE
        )
        (findViewById<View>(R.id.clDecorateDetailDownloadProgress) as ConstraintLayout).findViewById<TextView>(
            R.id.tvDownloadProgress
        ).setText("")
        (findViewById<View>(R.id.clDecorateDetailDownloadProgress) as ConstraintLayout).findViewById<TextView>(
            R.id.tvDownLoadProgressHint
        ).setText(if (progress == 0) CipherFacade.decrypt("") else if (progress == 1) CipherFacade.decrypt("") else "")
    }

    /**
     * Offers an ad-based way to unlock the decoration when the pay flow fails; the progress bar is
     * shown before the ad loads.
     */
    private fun showSupportDialog() {
        val eventHelper = EventHelper().apply {
            bean = this@DecorateDetailActivity.wallPaper
            actionType = 5
            fromPage = CipherFacade.decrypt("")
        }
        WallPaperModuleHelper.showSupportAuthorDialog(
            this@DecorateDetailActivity, eventHelper, object : ActionCallback {
                public override fun onAction() {
                    AppManager.showProgressBar(CipherFacade.decrypt(""), 1)
                    val adShower: AdShower = AdShower.AdShowerBuilder(
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        AdType.MOTIVATIONAL
                    )
                        .autoShow()
                        .setContainer(
                            SlotState().apply {
                                // The ad is given the screen's own frame layout as its container.
                                setContainer(findViewById<View>(R.id.flDetailDecorateAd) as FrameLayout)
                            }
                        )
                        .setListener(object : AdListener() {
                            public override fun onAdShowed(adShower: AdShower) {
                                EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
                            }

                            public override fun onAdFailed(adShower: AdShower) {
                                // A failed ad still applies the decoration, so a load failure does
                                // not block the user.
                                applyDecorate()
                            }

                            public override fun onAdFinish(adShower: AdShower) {
                                // Finishing only hides the progress bar; applying waits for
                                // onAdClosed.
                                AppManager.hideProgressBar()
                            }

                            public override fun onAdClosed(adShower: AdShower) {
                                AppManager.hideProgressBar()
                                // Closing the ad hides the progress bar and then applies the
                                // decoration.
                                applyDecorate()
                            }

                            public override fun onAdClicked(adShower: AdShower) {
                                super.onAdClicked(adShower)
                                EventTracker.trackEvent(
                                    CipherFacade.decrypt(""),
                                    EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""))
                                )
                            }
                        })
                        .build()
                    adShower.show(this@DecorateDetailActivity)
                }
            })
    }

    /**
     * Hides the download overlay and clears both texts so the next download starts from blank.
     */
    private fun hideDownloadProgressView() {
        (findViewById<View>(R.id.clDecorateDetailDownloadProgress) as ConstraintLayout).setVisibility(
            View.GONE
        )
        (findViewById<View>(R.id.clDecorateDetailDownloadProgress) as ConstraintLayout).findViewById<TextView>(
            R.id.tvDownloadProgress
        ).setText("")
        (findViewById<View>(R.id.clDecorateDetailDownloadProgress) as ConstraintLayout).findViewById<TextView>(
            R.id.tvDownLoadProgressHint
        ).setText("")
    }

    /**
     * Rounds the fraction to two decimals with NumberUtils.format before scaling. Example: 37 of
     * 120 is 0.3083, formatted as 0.31, giving "31%".
     */
    private fun formatPercent(progress: Int, max: Int): String {
        val percent = progress.toFloat() / max.toFloat()
        try {
            val s: String = NumberUtils.format(percent, 2)
            // Any exception while formatting or parsing returns an empty string.
            val res = (s.toFloat() * 100).toInt()
            return "${res}%"
        } catch (e: Exception) {
            return ""
        }
    }

    companion object {
        /**
         * Launch helper; both extras use the same keys initData reads, and the page tag is stored
         * on the intent so getPageTag can read it back when reporting a successful set.
         */
        fun start(
            context: Context,
            bean: WallPaperBean,
            fromDetail: Boolean = false,
            pageTag: PageTag = PageTag.UNKNOWN
        ) {
            val intent: Intent = Intent(context, DecorateDetailActivity::class.java)
            intent.putExtra(CipherFacade.decrypt(""), fromDetail)
            intent.putExtra(CipherFacade.decrypt(""), bean)
            AdConfigProvider.putPageTag(intent, pageTag)
            context.startActivity(intent)
        }
    }
}
