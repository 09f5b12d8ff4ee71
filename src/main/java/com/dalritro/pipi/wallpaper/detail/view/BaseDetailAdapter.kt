/*
 * Runs the per-page actions of a wallpaper detail pager: setting a dynamic or static wallpaper,
 * applying a charge animation, saving to the gallery, collecting, liking, and drawing counts,
 * icons and tags. The entry points onSetClick, onApplyClick and onDownloadClick first send
 * analytics, then ask canShowAdBeforeSet or canShowAdBeforeDownload whether a pay gate applies. If
 * a gate applies, WallPaperModuleHelper.checkPayFlow decides; its failure branch opens a
 * rewarded-video unlock dialog, and the ad's finish callback resumes the same chain. Each chain
 * ends in a file-existence check that either applies the local file or downloads it first.
 * wallpaperType (0 dynamic, 1 static) picks the branch throughout, and the host activity must
 * contain clDetailDownloadProgress, because the progress overlay is looked up there.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.core.WallpaperMode
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.RequestPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.SetMultiWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog

import java.io.File
import java.util.ArrayList

import unnamed.ActionCallback
import unnamed.AdConfigProvider
import unnamed.AdListener
import unnamed.AdShower
import unnamed.AppForegroundTracker
import unnamed.ChannelInfo
import unnamed.DecorateManager
import unnamed.DeviceInfo
import unnamed.DialogBuilder
import unnamed.DownloadCallback
import unnamed.EventData
import unnamed.EventSender
import unnamed.EventTracker
import unnamed.FlavorConfig
import unnamed.ResultCallback
import unnamed.ResultCallback2
import unnamed.SlotState
import unnamed.CipherFacade
import unnamed.WallPaperSaver

/**
 * 壁纸详情页基础适配器
 * 为动态壁纸、静态壁纸、充电动画等详情页提供通用的业务逻辑
 */
abstract class BaseDetailAdapter(

    open var activity: AppCompatActivity,
    open var wallpaperType : Int = 0,
    var fromPage  : String? = "",
    layoutResId : Int,
) :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(
        layoutResId,
        null
    ) {
    /**
     * Current adapter mode; defaults to COMMON and is read back through currentMode.
     */
    var mode: AdapterMode = AdapterMode.COMMON

    /**
     * Only stores the new mode and does not notify the adapter, so pages that are already bound
     * keep their look until they are rebound.
     */
    open fun switchMode(mode: AdapterMode) {
        this.mode = mode

    }

    /** Lock state of the text-lock input on the page (0 = none); the video waits while it is set. */
    var lockState: Int = 0

    /** Binds [bean] into [holder] again (after its counts or state changed). */
    fun onBindHolder(holder: BaseViewHolder, bean: WallPaperBean) = convert(holder, bean)

    /** Refreshes the page at [position]. */
    open fun refreshItem(position: Int) {
        // notifyItemChanged makes RecyclerView rebind the page, which runs convert again for that
        // position.
        notifyItemChanged(position)
    }

    /** The screen is going away. */
    open fun onDetach() {}

    // Other names the nature-style adapters use for the members below
    val hostContext: Context get() = activity
    /**
     * Returns the same activity as the hostContext property, for callers that use call syntax.
     */
    fun hostContext(): Context = activity
    /**
     * Each alias below forwards its arguments unchanged, so all behaviour lives in the target
     * method, and changing a target changes every alias that points to it.
     */
    fun onImageLoaded(imageView: ImageView, bean: WallPaperBean) = loadFirstImage(imageView, bean)
    fun bindWallpaperImage(imageView: ImageView, bean: WallPaperBean) = loadFirstImage(imageView, bean)
    /**
     * isVideo is left at its default of false, so the pay flow records actionType 0 for calls made
     * through this alias.
     */
    fun startSetWallpaper(holder: BaseViewHolder, bean: WallPaperBean) = onSetClick(holder, bean)
    fun applyWallpaper(holder: BaseViewHolder, bean: WallPaperBean) = onSetClick(holder, bean)
    fun startDownload(holder: BaseViewHolder, bean: WallPaperBean) = onDownloadClick(holder, bean)
    fun toggleCollect(bean: WallPaperBean) = onCollectToggle(bean)
    fun showCollectState(icCollect: ImageView, isCollect: Boolean) = setCollectIcon(icCollect, isCollect)
    fun showCollectCount(tvCount: TextView, count: Int) = setCountText(tvCount, count)
    fun setCollectCount(tvCount: TextView, count: Int) = setCountText(tvCount, count)
    fun handleDownload(holder: BaseViewHolder, bean: WallPaperBean) = onDownloadClick(holder, bean)
    fun handleDecorate(holder: BaseViewHolder, bean: WallPaperBean) = onDecorateClick(holder, bean)
    /**
     * Charge here means the charge-animation flow in onApplyClick, not a payment.
     */
    fun handleCharge(holder: BaseViewHolder, bean: WallPaperBean) = onApplyClick(holder, bean)
    fun handleSetWallpaper(holder: BaseViewHolder, bean: WallPaperBean) = onSetClick(holder, bean)
    fun handleCollect(bean: WallPaperBean) = onCollectToggle(bean)
    val pageName: String? get() = fromPage
    val currentMode: AdapterMode get() = mode
    /**
     * Reading lockId triggers the lazy lookup behind pageInfo if it has not run yet.
     */
    val lockId: String get() = pageInfo



    /**
     * Starts at construction time, so the first elapsedSinceLastTap call measures from adapter
     * creation rather than from an earlier tap.
     */
    var lastTapTime: Long = System.currentTimeMillis()

    /**
     * Computed from the activity's page tag on first use and cached for the adapter's lifetime; it
     * is not recomputed if activity is reassigned later.
     */
    val pageInfo: String by lazy {
        AdConfigProvider.getPageTag(activity).getInfo()
    }


    /**
     * 入口：按当前壁纸类型交给 WallPaperModuleHelper 处理
     */
    fun onPrimaryClick(holder: BaseViewHolder, bean: WallPaperBean) {
        // Analytics go out before the action, so every tap is counted even if the later flow is
        // abandoned.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), bean.id.toString())
        )
        // holder is not used; the helper gets the activity, the bean and wallpaperType, and picks
        // the flow itself.
        WallPaperModuleHelper.handlePrimaryAction(activity, bean, wallpaperType)
    }

    /**
     * 入口：打开装扮详情
     */
    fun onDecorateClick(holder: BaseViewHolder, bean: WallPaperBean) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), bean.id.toString(), pageInfo)
        )
        // Opens the decorate screen directly, with no pay or permission check in this adapter.
        DecorateDetailActivity.start(activity, bean)
    }

    fun openMulticlassWallpaper(bean: WallPaperBean) {
        MulticlassWallpaperAct.startWithBean(activity, bean)
    }


    /**
     * 入口：设置壁纸（动态/静态）
     */
    open fun onSetClick(holder: BaseViewHolder, bean: WallPaperBean, isVideo: Boolean = false) {
        // elapsedSinceLastTap is called while the event properties are built, so logging this
        // event also resets lastTapTime.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), DetailPresenter.getCategory()?.name.toString(), bean.id.toString(), AppManager.getUserSex(), pageInfo, if(wallpaperType ==0) CipherFacade.decode("") else CipherFacade.decode(""), elapsedSinceLastTap())
        )
        // The second field depends on wallpaperType: type 0 sends DeviceInfo.getDeviceType(), any
        // other type sends getDeviceModel().
        EventSender.send(
            EventData(bean.id.toString(), if(wallpaperType ==0) DeviceInfo.getDeviceType() else DeviceInfo.getDeviceModel(), ChannelInfo.getSetChannel()).also {
                //分组ID
                it.categoryCode = DetailPresenter.getCategory()?.id.toString()
                // AppManager.getCategory()?.id.toString() yields the text "null" when no category
                // is set, because toString works on a nullable receiver.
                it.firstDayFlag = AppManager.getFirstDayFlag().toString()
                it.userSex = AppManager.getUserSex().toString()
            },

        )

        // When the host is a DetailActivity whose pageIds contain 0, the pay gate is skipped and
        // setting goes straight to setWallpaperByType.
        var hasEventAdRequest = false
        // activity is an open var, so Kotlin cannot smart-cast it, and each access needs an
        // explicit cast.
        if(activity is DetailActivity && (activity as DetailActivity).pageIds != null ){
                hasEventAdRequest = (activity as DetailActivity).pageIds?.contains(0) ?: false
        }
        if (canShowAdBeforeSet() && !hasEventAdRequest) {
            // The type is written onto the shared bean before the pay flow runs; any wallpaperType
            // other than 0 or 1 becomes NONE.
            bean.beanType = when (wallpaperType) {
                0 -> BeanType.WALLPAPER_DYNAMIC
                1 -> BeanType.WALLPAPER_STATIC
                else -> BeanType.NONE
            }
            WallPaperModuleHelper.checkPayFlow(activity, EventHelper().also {
                it.bean = bean
                // 7 marks a set that started from video and 0 a plain set; applyVideoWallpaper
                // records the same values if the flow falls through to the unlock dialog.
                it.actionType = if(isVideo) 7 else 0
                it.beanType = if(wallpaperType ==0) CipherFacade.decode("") else if (wallpaperType ==1) CipherFacade.decode("") else ""
                it.fromPage = if(wallpaperType ==0) CipherFacade.decode("") else if (wallpaperType ==1) CipherFacade.decode("") else ""
            }, object : ResultCallback2<Int, Int> {
                // Gate passed: set right away, with no unlock dialog.
                override fun onSuccess(data: Int){
                    setWallpaperByType(holder,bean)
                }

                // Gate not passed: offer the rewarded-video unlock, which ends in
                // setWallpaperByType if the ad finishes.
                override fun onFailure(data: Int) {
                    applyVideoWallpaper(holder, bean, isVideo)
                }
            })
        } else {
            setWallpaperByType(holder, bean)
        }
    }

    /**
     * 设置壁纸
     */
    fun setWallpaperByType(holder: BaseViewHolder, bean: WallPaperBean) {
        // Only types 0 and 1 do anything; any other wallpaperType returns without action.
        when (wallpaperType) {
            0 -> {
                val mode = VideoWallpaperService.getMode()
                // For dynamic wallpapers the live service's mode decides; modes other than SINGLE
                // and MULTICLASS fall into the empty else branch and nothing happens.
                when (mode) {
                    WallpaperMode.SINGLE ->
                        applyStaticWallpaper(bean)
                    WallpaperMode.MULTICLASS -> {
                        // The dialog's which value chooses the path: 1 applies this wallpaper
                        // alone, and any other value adds it to the multiclass set through
                        // MulticlassWallpaperSetHelper.
                        val dialog = SetMultiWallpaperDialog(context) { _, which ->
                            if (which == 1) {
                                applyStaticWallpaper(bean)
                            } else {
                                MulticlassWallpaperSetHelper.addWallpaper(activity, bean)
                            }
                        }
                        DialogBuilder(context).setContent(dialog).show()
                    }
                    else -> {}
                }
            }

            // Static wallpapers go to the helper's setup dialog, which is shown from the activity.
            1 -> WallPaperModuleHelper.showSetupStaticDialog(activity, bean)
        }
    }

    /**
     * 设置壁纸前的看视频解锁弹窗
     */
    private fun applyVideoWallpaper(
        holder: BaseViewHolder,
        bean: WallPaperBean,
        isVideo: Boolean,
    ) {
        // Flow: the support dialog's onAction shows a progress bar, builds an auto-showing
        // rewarded ad placed in the page, and resumes setting only when the ad reports onAdFinish.
        WallPaperModuleHelper.showSupportAuthorDialog(
            activity,
            EventHelper().also {
                it.bean = bean
                it.actionType = if(isVideo) 7 else 0
                it.fromPage = if(wallpaperType ==0) PageTag.DYNAMIC_DETAIL.des else if (wallpaperType ==1) PageTag.STATIC_DETAIL.des else ""
            },
            object : ActionCallback {
                override fun onAction() {
                    AppManager.showProgressBar(CipherFacade.decode(""), 1)
                    // The placement argument is chosen by wallpaperType, with one value for
                    // dynamic and another for any other type.
                    val builder = AdShower.AdShowerBuilder(CipherFacade.decode(if(wallpaperType ==0) "" else ""),
                        CipherFacade.decode(""), AdType.MOTIVATIONAL).autoShow()
                    val state = SlotState()
                    // The ad container is the page's own flDetailVideoAd, so the item layout must
                    // contain that view.
                    state.setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                    builder.setContainer(state).setListener(object : AdListener() {
                        override fun onAdFinish(ad: AdShower) {
                            // After the ad finishes, setting skips the pay check and goes straight
                            // to the type-based set.
                            setWallpaperByType(holder, bean)
                        }
                    }).build().show(activity)

                }
            })
    }

    /**
     * 应用充电动画前的看视频解锁弹窗
     */
    private fun showApplyUnlockDialog(holder: BaseViewHolder, bean: WallPaperBean) {
        // Same unlock pattern as applyVideoWallpaper, with actionType 2 for charge animations; the
        // finished ad leads on to the overlay-permission check.
        WallPaperModuleHelper.showSupportAuthorDialog(
            activity,
            EventHelper().also {
                it.bean = bean
                it.actionType = 2
                it.fromPage = if(wallpaperType ==0) PageTag.DYNAMIC_DETAIL.des else if (wallpaperType ==1) PageTag.STATIC_DETAIL.des else ""
            },
            object : ActionCallback {
                override fun onAction() {
                    AppManager.showProgressBar(CipherFacade.decode(""), 1)
                    val builder = AdShower.AdShowerBuilder(CipherFacade.decode(""),
                        CipherFacade.decode(""), AdType.MOTIVATIONAL).autoShow()
                    val state = SlotState()
                    state.setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                    builder.setContainer(state).setListener(object : AdListener() {
                        override fun onAdFinish(ad: AdShower) {
                            // Continues in the charge chain at the overlay check, which comes
                            // before applying the animation.
                            checkOverlayPermission(holder, bean)
                        }
                    }).build().show(activity)
                }
            })
    }

    /**
     * 下载前的看视频解锁弹窗
     */
    private fun showDownloadUnlockDialog(holder: BaseViewHolder, bean: WallPaperBean) {
        // Same unlock pattern with actionType 1 for downloads; the finished ad leads on to the
        // storage-permission request.
        WallPaperModuleHelper.showSupportAuthorDialog(
            activity,
            EventHelper().also {
                it.bean = bean
                it.actionType = 1
                it.fromPage = if(wallpaperType ==0) PageTag.DYNAMIC_DETAIL.des else if (wallpaperType ==1) PageTag.STATIC_DETAIL.des else ""
            },
            object : ActionCallback {
                override fun onAction() {
                    AppManager.showProgressBar(CipherFacade.decode(""), 1)
                    val builder = AdShower.AdShowerBuilder(CipherFacade.decode(if(wallpaperType ==0) "" else ""),
                        CipherFacade.decode(""), AdType.MOTIVATIONAL).autoShow()
                    val state = SlotState()
                    state.setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                    builder.setContainer(state).setListener(object : AdListener() {
                        override fun onAdFinish(ad: AdShower) {
                            // Continues in the download chain at the permission step, so the save
                            // still waits for permission to be granted.
                            requestStoragePermission(holder, bean)
                        }
                    }).build().show(activity)
                }
            })
    }

    /**
     * 已下载则直接设置，否则先下载
     */
    private fun applyStaticWallpaper(bean: WallPaperBean) {
        // The path comes from the helper, so the same bean always maps to the same local file; a
        // file that is already present means no download is needed.
        val path = WallPaperModuleHelper.getWallpaperFilePath(activity, bean)
        if (File(path).exists()) {
            // The arguments 1 and false are passed through unchanged to the helper, which does the
            // actual setting.
            WallPaperModuleHelper.setVideoWallpaper(bean, activity, 1, false)
        } else {
            // setType 0 tells downloadThenSet to set the wallpaper once the file has arrived.
            downloadThenSet(bean, 0)
        }

    }

    /**
     * 下载后按 setType 设置：0 壁纸，1 充电动画，2 装扮
     */
    private fun downloadThenSet(bean: WallPaperBean, setType: Int) {
        // Hint type 0 shows the download-then-set text, not the save-to-gallery text.
        showDownloadProgress(0)
        DownloadHelper.download(activity, bean, object : DownloadCallback<WallPaperBean> {
            override fun onProgress(progress: Int, total: Int) {
                // For example, progress 512 of total 1024 gives a label of "50%".
                val progressText = formatProgress(progress, total)
                activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                    .findViewById<TextView>(R.id.tvDownloadProgress).text = progressText
            }

            override fun onFailed() {
                // On failure the overlay is hidden and nothing is applied; no retry or message is
                // issued here.
                hideDownloadProgress()
            }

            override fun onSuccess(bean: WallPaperBean) {
                hideDownloadProgress()
                //先判断是否仍是当前展示的条目，再设置
                val firstVisibleItemPosition =
                    (this@BaseDetailAdapter.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

                // During a scroll no page may be fully visible, which gives -1; getOrNull then
                // returns null, and the downloaded file is kept but not applied.
                val itemData = data.getOrNull(firstVisibleItemPosition) ?: return
                // The activity must still be alive, because the set helpers below take it as their
                // context.
                if (bean.id == itemData.id && !activity.isDestroyed) {
                    //当前页面，设置壁纸
                    val path = WallPaperModuleHelper.getWallpaperFilePath(activity, bean)
                    //file是否存在的判断
                    val file = File(path)
                    // The file is checked again because a reported success does not by itself
                    // prove that the file is at the expected path.
                    if (file.exists()) {
                        // 0 sets the wallpaper, 1 applies the charge animation, and 2 saves a
                        // decorate wallpaper; any other value does nothing.
                        when (setType) {
                            0 -> {
                                WallPaperModuleHelper.setVideoWallpaper(bean, activity, 1, false)
                            }

                            1 -> {
                                ChargeManager.applyWallPaper(bean)
                                // Success handling receives the page tag read again from the
                                // activity, not the cached pageInfo.
                                WallPaperModuleHelper.handleSetSuccess(activity, SetSuccessScene.CHARGE_ANIM, bean,AdConfigProvider.getPageTag(activity))
                            }

                            2 -> {
                                DecorateManager.saveWallpaper(activity, bean)
                                WallPaperModuleHelper.handleSetSuccess(activity, SetSuccessScene.DECORATE_WALLPAPER, bean,AdConfigProvider.getPageTag(activity))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 入口：应用充电动画
     */
    fun onApplyClick(holder: BaseViewHolder, bean: WallPaperBean) {
        // The charge-animation entry point; it logs the tap but, unlike onSetClick, sends no
        // EventSender event.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), DetailPresenter.getCategory()?.name.toString(), bean.id.toString(), AppManager.getUserSex(), pageInfo)
        )
        // Uses canShowAdBeforeDownload, so switch 288 does not force the gate here; with free uses
        // left, the flow skips checkPayFlow.
        if (canShowAdBeforeDownload()) {
            bean.beanType = when (wallpaperType) {
                0 -> BeanType.WALLPAPER_DYNAMIC
                1 -> BeanType.WALLPAPER_STATIC
                else -> BeanType.NONE
            }
            WallPaperModuleHelper.checkPayFlow(activity, EventHelper().also {
                it.bean = bean
                // actionType 2 marks charge animations, matching showApplyUnlockDialog.
                it.actionType = 2
                it.beanType = if(wallpaperType ==0) CipherFacade.decode("") else if (wallpaperType ==1) CipherFacade.decode("") else ""
                it.fromPage = if(wallpaperType ==0) CipherFacade.decode("") else if (wallpaperType ==1) CipherFacade.decode("") else ""
            }, object : ResultCallback2<Int, Int> {
                override fun onSuccess(data: Int){
                    checkOverlayPermission(holder, bean)
                }

                override fun onFailure(data: Int) {
                    showApplyUnlockDialog(holder, bean)
                }
            })
        } else {
            checkOverlayPermission(holder, bean)
        }
    }

    /**
     * 检查悬浮窗权限
     */
    private fun checkOverlayPermission(holder: BaseViewHolder, bean: WallPaperBean) {
        // Before API 23 (M) the overlay permission is granted at install, so the animation is
        // applied without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                applyChargeWallpaper(bean)
            } else {
                // The explanation dialog comes first; the system overlay settings open only when
                // the user chooses to open them.
                val dialog = RequestFloatPermissionDialog(
                    activity,
                    object : RequestFloatPermissionDialog.RequestFloatCallback {
                        override fun onOpen() {
                            // The tracker is marked before the app hands off to the system
                            // settings screen.
                            AppForegroundTracker.markAdRequested()
                            PermissionUtils.requestDrawOverlays(object :
                                PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    applyChargeWallpaper(bean)
                                }

                                // If the user refuses, nothing happens and the user stays on the
                                // page.
                                override fun onDenied() {}
                            })
                        }
                    })
                DialogBuilder(activity).setContent(dialog).show()
            }
        } else {
            applyChargeWallpaper(bean)
        }
    }

    /**
     * 应用充电动画
     */
    private fun applyChargeWallpaper(bean: WallPaperBean) {
        // Same local-or-download choice as applyStaticWallpaper, but a missing file is downloaded
        // with setType 1 for the charge animation.
        val path = WallPaperModuleHelper.getWallpaperFilePath(activity, bean)
        if (File(path).exists()) {
            ChargeManager.applyWallPaper(bean)
            WallPaperModuleHelper.handleSetSuccess(activity, SetSuccessScene.CHARGE_ANIM, bean,AdConfigProvider.getPageTag(activity))
        } else {
            downloadThenSet(bean, 1)
        }
    }

    /**
     * 检查存储权限后下载
     */
    private fun requestStoragePermission(holder: BaseViewHolder, bean: WallPaperBean) {
        // Both permissions must be granted; if either is missing, the hint dialog and the system
        // request follow.
        if (!PermissionUtils.isGranted(
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        ) {
            // The hint dialog stays open while the system prompt is up, and both callbacks dismiss
            // it.
            with(PermissionHintDialog) { context.show(CipherFacade.decode("")) }
            PermissionUtils.permission(
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        PermissionHintDialog.dismissCurrent()
                        executeDownload(bean, holder)
                    }

                    // On refusal a RequestPermissionDialog is shown instead, and the download does
                    // not start.
                    override fun onDenied() {
                        PermissionHintDialog.dismissCurrent()
                        //显示权限申请弹窗
                        val dialog = RequestPermissionDialog(activity)
                        val helper = DialogBuilder(activity)
                        val view = dialog.withDialogCallBack(DetailStringCallback())
                        helper.setContent(view).show()
                    }
                })
                .request()
        } else {
            executeDownload(bean, holder)
        }
    }

    /**
     * 执行下载
     */
    private fun executeDownload(bean: WallPaperBean, holder: BaseViewHolder) {
        // One callback serves both download kinds. Completion and error hide the overlay through
        // runOnMain, so they may be called from another thread.
        val callBack  =object : WallPaperSaver.SaveCallback {
            override fun onProgress(progress: Int, total: Int) {
                // For example, 300 bytes of 1000 shows "30%" in the overlay label.
                val progressText = formatProgress(progress, total)
                activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                    .findViewById<TextView>(R.id.tvDownloadProgress).text = progressText
            }

            override fun onComplete() {
                runOnMain { hideDownloadProgress() }
            }

            override fun onError() {
                runOnMain { hideDownloadProgress() }
            }
        }
        // Only types 0 and 1 download; for other types no progress overlay is shown and nothing is
        // saved.
        when (wallpaperType) {
            0 -> downloadDynamic(holder, bean, callBack

            )
            1 -> downloadStatic(holder, bean, callBack

            )
        }
    }

    /**
     * 动态壁纸下载
     */
    private fun downloadDynamic(
        holder: BaseViewHolder,
        bean: WallPaperBean,
        callback: WallPaperSaver.SaveCallback,
    ) {
        // The media name is the bean id plus a fixed decoded suffix, so a second download of the
        // same id finds the earlier file.
        val name = bean.id.toString() + CipherFacade.decode("")
        // The overlay is shown before the existence check, so the already-saved branch must hide
        // it again.
        showDownloadProgress(1)

        val saver = WallPaperSaver
        // The third argument is 0 here and 1 in downloadStatic, so the saver checks a different
        // media kind for each.
        val exists = saver.isMediaExists(
            activity,
            name,
            0
        )
        // An item that was already saved triggers a toast and is not saved again.
        if (exists) {
            runOnMain {
                ToastUtils.showShort(CipherFacade.decode(""))
                hideDownloadProgress()
            }
        } else {
            saver.saveWallPaper(activity, bean, callback)
        }
    }

    /**
     * 静态壁纸下载
     */
    private fun downloadStatic(
        holder: BaseViewHolder,
        bean: WallPaperBean,
        callback: WallPaperSaver.SaveCallback,
    ) {
        // Same flow as downloadDynamic, but the existence check passes kind 1 and the save uses
        // saveBigImage.
        val name = bean.id.toString() + CipherFacade.decode("")

        showDownloadProgress(1)

        val saver = WallPaperSaver
        val exists = saver.isMediaExists(
            activity,
            name,
            1
        )
        if (exists) {
            runOnMain {
                ToastUtils.showShort(CipherFacade.decode(""))
                hideDownloadProgress()
            }
        } else {
            saver.saveBigImage(activity, bean, callback)
        }
    }

    /**
     * 入口：下载
     */
    fun onDownloadClick(holder: BaseViewHolder, bean: WallPaperBean) {
        // The download entry point: analytics, then the optional pay gate, then the storage
        // permission, then the save.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), DetailPresenter.getCategory()?.name.toString(), bean.id.toString(), AppManager.getUserSex(), pageInfo, if(wallpaperType ==0) CipherFacade.decode("") else CipherFacade.decode(""))
        )
        EventSender.send(
            EventData(bean.id.toString(), if(wallpaperType ==0) DeviceInfo.getDeviceType() else DeviceInfo.getDeviceModel(), ChannelInfo.getDownloadChannel()).also {
                //分组ID
                it.categoryCode = DetailPresenter.getCategory()?.id.toString()
                it.firstDayFlag = AppManager.getFirstDayFlag().toString()
                it.userSex = AppManager.getUserSex().toString()
            },

            )
        // Unlike onSetClick, the pageIds check is not applied here, so only the VIP, switch and
        // free-count rules decide.
        if (canShowAdBeforeSet()) {
            bean.beanType = when (wallpaperType) {
                0 -> BeanType.WALLPAPER_DYNAMIC
                1 -> BeanType.WALLPAPER_STATIC
                else -> BeanType.NONE
            }
            WallPaperModuleHelper.checkPayFlow(activity, EventHelper().also {
                it.bean = bean
                // actionType 1 marks downloads, matching showDownloadUnlockDialog.
                it.actionType = 1
                it.beanType = if(wallpaperType ==0) CipherFacade.decode("") else if (wallpaperType ==1) CipherFacade.decode("") else ""
                it.fromPage = if(wallpaperType ==0) CipherFacade.decode("") else if (wallpaperType ==1) CipherFacade.decode("") else ""
            }, object : ResultCallback2<Int, Int> {
                override fun onSuccess(data: Int){
                    requestStoragePermission(holder, bean)
                }

                override fun onFailure(data: Int) {
                    showDownloadUnlockDialog(holder, bean)
                }
            })
        } else {
            requestStoragePermission(holder, bean)
        }
    }

    /**
     * 加载图片
     */
    fun loadImage(context: Context, imageView: ImageView, url: String?) {
        // A null or empty url loads nothing, and the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imageView)
        }
    }

    /**
     * 加载图组中的第一张图
     */
    fun loadFirstImage(imageView: ImageView, bean: WallPaperBean) {
        val imageGroup = bean.imageGroup
        if (imageGroup != null && !imageGroup.isEmpty()) {
            // Only the first entry is used, and that entry may be null, which leaves the url null.
            val url = imageGroup[0]?.img_url
            if (!TextUtils.isEmpty(url)) {
                // Uses the adapter's own context, while loadImage takes one as an argument.
                Glide.with(context).load(url).into(imageView)
            }
        }
    }

    /**
     * 设置收藏图标
     */
    fun setCollectIcon(icCollect: ImageView, isCollect: Boolean) {
        // The flavor decides which icon set is used, and isCollect picks the filled or empty icon
        // within that set.
        icCollect.setImageResource(
            if (FlavorConfig.getFlavor() == CipherFacade.decode("")) {
                if (isCollect) R.mipmap.fingertip_ic_collect_yes else R.mipmap.fingertip_ic_collect_no
            } else {
                if (isCollect) R.mipmap.ic_collect_yes else R.mipmap.ic_collect_no
            }
        )
    }

    /**
     * 入口：收藏
     */
    fun onCollectToggle(bean: WallPaperBean) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), DetailPresenter.getCategory()?.name.toString(), bean.id.toString(), pageInfo, CipherFacade.decode(if(wallpaperType ==0) "" else ""))
        )
        // Logged-out users get a login dialog that cannot be dismissed by cancelling, and the
        // collect request is not sent.
        if (!AppManager.isUserLoggedIn()) {
            val loginDialog = LoginDialog(activity)
            DialogBuilder(activity).setCancelable(false).setContent(loginDialog).show()
        } else {
            // The current status picks the call, so a tap always asks for the opposite state; kind
            // 0 is collect, while onLikeToggle uses 1 for like. The bean itself is not changed
            // here.
            if (bean.collectStatus) {
                WallPaperModuleHelper.cancelAction(
                    0,
                    bean.id,
                )
            } else {
                WallPaperModuleHelper.requestAction(
                    0,
                    bean.id
                )
            }
        }
    }

    /**
     * 入口：点赞
     */
    fun onLikeToggle(bean: WallPaperBean) {

        // Same pattern as onCollectToggle, but with like analytics, an EventSender event and
        // action kind 1.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), DetailPresenter.getCategory()?.name.toString(), bean.id.toString(), pageInfo)
        )
        EventSender.send(
            EventData(bean.id.toString(), if(wallpaperType ==0) DeviceInfo.getDeviceType() else DeviceInfo.getDeviceModel(), ChannelInfo.getLikeChannel()).also {
                //分组ID
                it.categoryCode = DetailPresenter.getCategory()?.id.toString()
                it.firstDayFlag = AppManager.getFirstDayFlag().toString()
                it.userSex = AppManager.getUserSex().toString()
            },

            )
        // The like event above is sent even when the user is not logged in and no like request
        // follows.
        if (!AppManager.isUserLoggedIn()) {
            val loginDialog = LoginDialog(activity)
            DialogBuilder(activity).setCancelable(false).setContent(loginDialog).show()
        } else {
            if (bean.likeStatus) {
                WallPaperModuleHelper.cancelAction(
                    1,
                    bean.id,
                )
            } else {
                WallPaperModuleHelper.requestAction(
                    1,
                    bean.id
                )
            }
        }
    }

    /**
     * Counts of 10000 or more are divided by 10000 and given two decimals plus a suffix: 12345
     * becomes "1.23" plus the suffix, while 9999 stays "9999".
     */
    fun setCountText(mTvCount: TextView, displayCount: Int) {
        mTvCount.text =
            if (displayCount >= 10000) NumberUtils.format(displayCount / 10000f, 2) + CipherFacade.decode("") else displayCount.toString()
    }

    /**
     * Same formatting as setCountText, kept as a separate method for like counts.
     */
    fun setLikeCountText(mTvCount: TextView, displayCount: Int) {
        mTvCount.text =
            if (displayCount >= 10000) NumberUtils.format(displayCount / 10000f, 2) + CipherFacade.decode("") else displayCount.toString()
    }

    fun setLikeIcon(icLike: ImageView, isLike: Boolean) {
        // Unlike setCollectIcon, the like icon has one set for every flavor.
        icLike.setImageResource(if (isLike) R.mipmap.ic_like_yes else R.mipmap.ic_like_no)
    }

    fun setTags(rvTags: RecyclerView, tags: String?) {

        // Hidden first, so a null or malformed string leaves no tags from an earlier page showing.
        rvTags.visibility = View.INVISIBLE
        if (tags == null) return
        // Two decoded substrings are removed before splitting.
        val tagA = tags.replace(CipherFacade.decode(""), "").replace(CipherFacade.decode(""), "")
        try {
            // split always returns at least one piece, so the list is non-empty whenever the loop
            // finishes.
            val split = tagA.split(CipherFacade.decode(""))
            //截取数据
            val list = ArrayList<String>()
            for (str in split) {
                // Drops the first and last character of each piece; a five-character piece keeps
                // its middle three. A piece shorter than two characters throws, the catch swallows
                // it, and the tags stay hidden.
                val substring = str.substring(1, str.length - 1)
                list.add(substring)
            }
            if (list.size> 0) {
                rvTags.visibility = View.VISIBLE
                // A fresh adapter and Flexbox manager are created on each call, so rebinding
                // replaces the previous tag list.
                val adapter = TagAdapter()

                val manager = FlexboxLayoutManager(activity)
                manager.flexDirection = FlexDirection.ROW
                //是否换行。
                manager.flexWrap = FlexWrap.WRAP
                //所有flexItem在主轴上的对齐方式。
                manager.justifyContent = JustifyContent.FLEX_START

                rvTags.layoutManager = manager
                rvTags.adapter = adapter
                adapter.setList(list)
            }
        } catch (e: Exception) {}
    }

    /**
     * Empty hook for subclasses; this class never calls it.
     */
    open fun onReset() {

    }

    /**
     * Empty hook for subclasses; this class never calls it.
     */
    open fun onPositionChanged(newPosition: Int) {

    }

    /**
     * 显示下载进度，type 决定提示文字
     */
    private fun showDownloadProgress(type: Int = 0) {
        // The overlay belongs to the activity, not the page, so only one download progress can be
        // shown at a time.
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).visibility = View.VISIBLE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownloadProgress).text = ""
        // Type 0 is used before download-then-set and type 1 before saving to the gallery; any
        // other type leaves the hint blank.
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownLoadProgressHint).text = when (type) {
            0 -> CipherFacade.decode("")
            1 -> CipherFacade.decode("")
            else -> ""
        }
    }

    fun hideDownloadProgress() {
        // Clears both texts as well, so the next showDownloadProgress starts from a blank label.
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownloadProgress).text = ""
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownLoadProgressHint).text = ""
    }

    /**
     * 格式化进度文本
     */
    private fun formatProgress(progress: Int, total: Int): String {
        // Example: 300 of 1000 gives 0.3, which formats as "0.30", then 30, then "30%".
        val ratio = progress.toFloat() / total
        var text = ""
        // If formatting or parsing throws, the empty string is returned and the label goes blank.
        try {
            val formatted = NumberUtils.format(ratio, 2)
            text = "${(formatted.toFloat() * 100).toInt()}%"
        } catch (e: Exception) {}
        return text
    }

    /**
     * Returns the milliseconds since the last recorded tap and moves lastTapTime to now.
     */
    fun elapsedSinceLastTap(): Long {
        val now = System.currentTimeMillis()
        val elapsed = now - lastTapTime
        // If the clock has not moved forward, -1 is returned and lastTapTime is left unchanged; a
        // tap 1000 ms after the last one returns 1000.
        return if (elapsed > 0) {
            lastTapTime = now
            elapsed
        } else -1L
    }




    /**
     * 应用充电动画前是否先走付费/广告流程
     */
    private fun canShowAdBeforeDownload(): Boolean {
        // The gate applies only when ads are on, the user has none of the three VIP tiers and no
        // free uses remain.
        return AdManager.shouldShowAd() &&
                !AppManager.hasBasicVip() &&
                !AppManager.hasSuperVip() &&
                !AppManager.hasPremiumVip() &&
                !WallPaperModuleHelper.hasRemainingFreeCount()
    }

    /**
     * 设置或下载前是否先走付费/广告流程
     */
    private fun canShowAdBeforeSet(): Boolean {
        // Same as canShowAdBeforeDownload, except that when matchesSwitchValue(288) is true the
        // gate applies even while free uses remain.
        return AdManager.shouldShowAd() &&
                !AppManager.hasBasicVip() &&
                !AppManager.hasSuperVip() &&
                !AppManager.hasPremiumVip() &&
                (AppManager.matchesSwitchValue(288) ||
                        !WallPaperModuleHelper.hasRemainingFreeCount())
    }
}
