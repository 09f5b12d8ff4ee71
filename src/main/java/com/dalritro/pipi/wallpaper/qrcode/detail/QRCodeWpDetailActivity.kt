/*
 * Shows one QR-code wallpaper: the bean passed in the launching intent supplies the title, the
 * preview image and the QR rectangle that WallpaperQRContainer draws over the preview. The user
 * picks one gallery image, crops it to 1:1, and the cropped file is placed into the container.
 * Setting the wallpaper or downloading first needs a visible QR, shown through an upload dialog,
 * and may then pass through a rewarded ad before the composed result is saved or handed to the
 * view model. The view model holds the shared state (the bean and the last picked media) and keeps
 * the container's state across instance-state saves. EventBus is registered in initData and
 * unregistered in onDestroy, so a ModeChangeEvent reaches this screen only between those calls.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.model.AspectRatio
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVBActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.databinding.ActivityQrcodeWpDetailBinding
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer
import com.dalritro.pipi.wallpaper.qrcode.detail.vm.QRCodeWpDetailVM
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import kotlinx.coroutines.launch
import unnamed.CipherFacade

/**
 * 二维码壁纸详情
 */
class QRCodeWpDetailActivity : BaseVBActivity<ActivityQrcodeWpDetailBinding, QRCodeWpDetailVM>() {

    override fun setupViews() {
    }

    companion object Launcher{

        /**
         * Extra key that initData reads the bean with; the value put by start must be stored under
         * the same key, or the bean comes back null and nothing is loaded into the container.
         */
        private val EXTRA_BEAN = unnamed.CipherFacade.keyedTransform("")

        /**
         * Puts the Parcelable bean into the intent and starts the screen from the given context.
         */
        fun start(context: Context,bean: QRCodeWpBean){
            val intent = android.content.Intent(context, QRCodeWpDetailActivity::class.java)
            intent.putExtra(unnamed.CipherFacade.keyedTransform(""), bean)
            context.startActivity(intent)
        }
    }

    /**
     * Receives the crop result started by startCrop; the branches are checked in order, so a
     * success needs both RESULT_OK and request code 69, while the other two branches look only at
     * the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // data is force-unwrapped here, so a RESULT_OK with request code 69 and no intent
            // throws.
            resultCode == Activity.RESULT_OK && requestCode == 69 -> {
                // 裁剪成功
                val resultUri = unnamed.ImageCropper.getOutput(data!!)
                viewModel.reportEvent(unnamed.CipherFacade.keyedTransform(""),
                    unnamed.CipherFacade.keyedTransform(""),
                    unnamed.CipherFacade.keyedTransform("")
                )
                // A null output Uri is ignored after the event is reported, leaving the container
                // unchanged.
                if (resultUri != null) {
                    applyCroppedImage(resultUri)
                }
            }
            // ====== 裁剪失败处理 ======
            resultCode == 96 -> {
                // The error is read from the result intent, printed, and the user gets a short
                // toast; the container is not touched.
                val cropError = unnamed.ImageCropper.getError(data!!)
                cropError?.printStackTrace()

                com.blankj.utilcode.util.ToastUtils.showShort(unnamed.CipherFacade.keyedTransform(""))
            }
            // A cancelled crop only reports an event; the previously placed image stays.
            resultCode == Activity.RESULT_CANCELED -> {
                // 取消裁剪
                viewModel.reportEvent(unnamed.CipherFacade.keyedTransform(""),
                    unnamed.CipherFacade.keyedTransform(""),
                    unnamed.CipherFacade.keyedTransform(""))
            }
        }
    }

    /**
     * 应用裁剪后的图片结果
     */
    private fun applyCroppedImage(uri: android.net.Uri) {
        // Runs before the image is applied, on every successful crop.
        viewModel.reportOnceIfNeeded()
        // The content Uri is converted to a File so the container gets a plain file path.
        binding.qrcodeWpContainer.setImagePath(com.blankj.utilcode.util.UriUtils.uri2File(uri).path)
        binding.uploadQrCodeButton.text = unnamed.CipherFacade.keyedTransform("")
    }

    /**
     * The event is reported after super, which may already have started finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.reportMediaEvent(unnamed.CipherFacade.keyedTransform(""),
            unnamed.CipherFacade.keyedTransform("")
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the register call in initData; without it the bus would keep a reference to
        // this destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)

    }

    /**
     * Delivered on the main thread, so the view model and the dialog can be used directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMessageEvent(ab: unnamed.ModeChangeEvent) {
        // Only a mode change that marks the wallpaper as set reloads the module and shows the
        // success dialog; other events are ignored.
        if (ab.isWallpaperSet) {
            viewModel.reloadModule()

            val bean = viewModel.qrCodeBean

            // The dialog gets the bean id as a string, or "0" when there is no bean;
            // setCancelable(false) keeps it from being dismissed by back or outside taps.
            unnamed.DialogBuilder.Builder(this)
                .setCancelable(false)
                .setDialog(QRCodeSetSuccessfulDialog(this,(bean?.id ?: 0).toString()))
                .show()
        }
    }

    /**
     * super runs before the container state is handed to the view model for restoreViewState in
     * initData.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        unnamed.AdLogger.log(unnamed.CipherFacade.keyedTransform(""),
            unnamed.CipherFacade.keyedTransform("")
        )
        super.onSaveInstanceState(outState)

        viewModel.saveViewState(binding.qrcodeWpContainer)
    }

    /**
     * The first creation reads the bean from the intent; a recreation restores from the view model
     * instead of reloading from the intent.
     */
    override fun initData(savedInstanceState: Bundle?) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        if (savedInstanceState == null) {
            viewModel.reportMediaEvent("", unnamed.CipherFacade.keyedTransform(""))

            // Stored in the view model so the recreation branch and later actions can reach it.
            viewModel.qrCodeBean = intent.getParcelableExtra(EXTRA_BEAN)

            val bean = viewModel.qrCodeBean
            if (bean != null){
                binding.titleText.text = bean.wallpaperName
                binding.qrcodeWpContainer.materialId = bean.id.toString()
                binding.qrcodeWpContainer.loadImageUrl(bean.previewImage)

                // update container
                bean.layerInfo.let {
                    // layerInfo gives x, y, w, h and t; t is converted to Float before being
                    // passed with the rectangle.
                    binding.qrcodeWpContainer.setQRPosition(it.x, it.y, it.w, it.h, it.t.toFloat())
                }
            }
            
        } else {
            // After recreation the title comes from the bean kept in the view model, and the
            // container is restored rather than reloaded by URL.
            binding.titleText.text = viewModel.qrCodeBean?.wallpaperName
            // restore container
            viewModel.restoreViewState(binding.qrcodeWpContainer)

            binding.uploadQrCodeButton.text = unnamed.CipherFacade.keyedTransform("")
        }
        // Replace and overlay taps both reopen the picker; re-crop reuses the last picked media;
        // taps outside the QR toggle the foreground controls.
        binding.qrcodeWpContainer.onQRCodeOverlayClickListener = object : WallpaperQRContainer.OnQRCodeOverlayClickListener{
            override fun onReplaceClick() {
                openImagePicker()
            }

            override fun onOverlayClick() {
                openImagePicker()
            }

            override fun onReCropClick() {

                // media is set only after a successful pick, so re-crop does nothing before the
                // first pick.
                val media = viewModel.media
                if (media != null){
                    startCrop(media)
                }

            }

            override fun onOutsideClick() {
                // Flips fgViewGroup between VISIBLE and GONE on each outside tap.
                binding.fgViewGroup.visibility = if (binding.fgViewGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.uploadQrCodeButton.setOnClickListener {
            // The event label is built from the button's current text, which changes after the
            // first successful crop.
            viewModel.reportMediaEvent(binding.uploadQrCodeButton.text.toString() + unnamed.CipherFacade.keyedTransform(""), unnamed.CipherFacade.keyedTransform(""))

            openImagePicker()

        }

        // Order matters: the click is reported, then the upload dialog may stop it, and only then
        // does the ad check decide between saving now and saving after a reward.
        binding.setWpButton.setOnClickListener {
            viewModel.reportMediaEvent(unnamed.CipherFacade.keyedTransform(""), unnamed.CipherFacade.keyedTransform(""))
            if (checkShowUploadDialog()) return@setOnClickListener

            // When the view model allows no ad, the wallpaper is saved right away.
            if (!viewModel.canShowAd()){
                execSetWallpaper()

                return@setOnClickListener
            }

            showRewardAd { execSetWallpaper() }

        }

        // Same gating as setWpButton, but the end action is showPreview.
        binding.downloadButton.setOnClickListener {
            viewModel.reportMediaEvent(unnamed.CipherFacade.keyedTransform(""), unnamed.CipherFacade.keyedTransform(""))

            if (checkShowUploadDialog()) return@setOnClickListener

            if (!viewModel.canShowAd()) {
                showPreview()
                return@setOnClickListener
            }
            showRewardAd { showPreview() }
        }

        // One observer for the view model's result LiveData; each branch shows a toast and reports
        // an event, differing only by result.
        viewModel.getResultLiveData().observe(this, androidx.lifecycle.Observer {
            if (it.result){
                com.blankj.utilcode.util.ToastUtils.showShort(unnamed.CipherFacade.keyedTransform(""))
                viewModel.reportEvent(unnamed.CipherFacade.keyedTransform(""), "",
                    unnamed.CipherFacade.keyedTransform("")
                )
            }else{
                com.blankj.utilcode.util.ToastUtils.showShort(unnamed.CipherFacade.keyedTransform(""))
                viewModel.reportEvent(unnamed.CipherFacade.keyedTransform(""), "",
                    unnamed.CipherFacade.keyedTransform("")
                )
            }
        })
    }

    /**
     * 保存合成后的二维码壁纸并弹出设置壁纸弹窗
     */
    private fun execSetWallpaper() {

        // lifecycleScope cancels the save if the activity is destroyed while it is in progress.
        lifecycleScope.launch {

            // Without a bean there is nothing to pass to the setup dialog, so the save is skipped.
            val bean = viewModel.qrCodeBean ?: return@launch

            // hide overlay for cache
            binding.qrcodeWpContainer.setOverlayHidden(true)

            // withLoading is called with the view model as receiver in scope and this activity as
            // target, wrapping the bitmap save of the container.
            val result = with(viewModel) { this@QRCodeWpDetailActivity.withLoading {
                viewModel.saveViewBitmap(binding.qrcodeWpContainer)
            } }
            // A failed save shows a toast and stops; the setup dialog opens only with the saved
            // filePath.
            if (!result.result){
                com.blankj.utilcode.util.ToastUtils.showShort(unnamed.CipherFacade.keyedTransform(""))
                return@launch
            }

            // show setup dialog
            QRCodeSetupWallpaperDialog.show(this@QRCodeWpDetailActivity, bean,result.filePath)
        }
    }

    /**
     * Returns false when the QR is already visible, letting the action go on; otherwise it returns
     * true and blocks the action, showing the upload dialog only when a bean exists.
     */
    private fun checkShowUploadDialog(): Boolean {
        if (binding.qrcodeWpContainer.isQrVisible) return false

        val bean = viewModel.qrCodeBean
        if (bean != null) {
            // Choosing upload in the dialog opens the same picker as the upload button.
            QRCodeWpUploadDialog.show(this, bean) {
                openImagePicker()
            }
        }
        return true // 弹窗已展示，拦截后续操作
    }

    /**
     * The overlay is hidden first so the container passed to download shows no overlay.
     */
    private fun showPreview() {
        // hide overlay before handing the container to the view model
        binding.qrcodeWpContainer.setOverlayHidden(true)

        viewModel.download(binding.qrcodeWpContainer)
    }

    /**
     * 打开图片选择器
     */
    private fun openImagePicker() {
        // Reports the event each time the picker is opened, before the user picks anything.
        viewModel.reportEvent(unnamed.CipherFacade.keyedTransform(""), "",
            unnamed.CipherFacade.keyedTransform("")
        )

        // Images only, exactly one selection, no camera tile, preview on, files above the size
        // filter hidden.
        com.luck.picture.lib.basic.PictureSelector.create(this)
            .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .isPreviewImage(true)
            .setFilterMaxFileSize(20480L)
            .setMinSelectNum(1)
            .setImageEngine(unnamed.ConfigProvider.provideImageEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // A null or empty result returns with no event and no crop.
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (result == null) return
                    if (result.isEmpty()) return
                    viewModel.reportEvent(unnamed.CipherFacade.keyedTransform(""),
                        unnamed.CipherFacade.keyedTransform(""),
                        unnamed.CipherFacade.keyedTransform("")
                    )

                    // Only the first item is used; it is stored so re-crop can start again from
                    // the original image.
                    val media = result.first()
                    viewModel.media = media

                    // 跳转裁剪
                    startCrop(media)

                }

                // Cancelling the picker only reports an event.
                override fun onCancel() {

                    viewModel.reportEvent(unnamed.CipherFacade.keyedTransform(""),
                        unnamed.CipherFacade.keyedTransform(""),
                        unnamed.CipherFacade.keyedTransform("")
                    )
                }
            })
    }

    /**
     * Starts the cropper whose result comes back in onActivityResult.
     */
    private fun startCrop(media: LocalMedia) {
        viewModel.reportEvent(unnamed.CipherFacade.keyedTransform(""), "",
            unnamed.CipherFacade.keyedTransform("")
        )

        // The destination file lies in cacheDir and its name includes the current time in
        // milliseconds, so each crop writes a new file instead of overwriting the last one.
        val uz = unnamed.ImageCropper.of(
            android.net.Uri.parse(media.path),
            android.net.Uri.fromFile(
                java.io.File(
                    cacheDir,
                    unnamed.CipherFacade.keyedTransform("") + System.currentTimeMillis() + unnamed.CipherFacade.keyedTransform("")
                )
            )
        )
        // The single aspect ratio added at index 0 is 1:1.
        val options = unnamed.ImageCropper.Options().apply {
            addAspectRatio(0, AspectRatio("1:1", 1f, 1f))
        }
        options.setOptionsMode(
            1, 2, 1
        )
        uz.withOptions(options)
            .start(this)
    }

    /**
     * 展示激励广告
     * @param onRewarded 广告成功后执行
     */
    private fun showRewardAd(onRewarded: () -> Unit) {

        // Shows the support dialog first; the ad is built and shown only when its callback fires
        // onAction.
        WallPaperModuleHelper.showSupportAuthorDialog(
            this,
            EventHelper().apply {
                actionType = 15
                // The bean is attached to the helper only when the view model has one.
                viewModel.qrCodeBean?.let { bean = it }
            },
            object: unnamed.ActionCallback {
                override fun onAction() {
                    // Records the ad action with a count of 1 before the ad is built.
                    AppManager.recordAdAction(unnamed.CipherFacade.keyedTransform(""), 1)

                    // The rewarded ad reports through the listener below; onRewarded is not called
                    // from here directly.
                    unnamed.AdShower.AdShowerBuilder(
                        unnamed.CipherFacade.keyedTransform(""),
                        unnamed.CipherFacade.keyedTransform(""),
                        AdType.MOTIVATIONAL
                    ).autoShow()
                        .setListener(object : unnamed.AdListener() {
                            // 看完广告（onAdFinish）才算获得奖励，关闭时只执行一次
                            private var rewarded = false

                            // A failed ad is only tracked; rewarded stays false, so onRewarded is
                            // never run for this ad.
                            override fun onAdFailed(d: unnamed.AdShower) {
                                unnamed.EventTracker.trackEvent(unnamed.CipherFacade.keyedTransform(""), unnamed.EventTracker.buildProperties(
                                    unnamed.CipherFacade.keyedTransform(""),
                                    unnamed.CipherFacade.keyedTransform(""),
                                    unnamed.CipherFacade.keyedTransform(""),
                                    unnamed.CipherFacade.keyedTransform("")
                                ))
                            }

                            override fun onAdShowed(d: unnamed.AdShower) {
                                AppManager.sendAdStat()
                            }

                            // Closing sends the stat and runs onRewarded only when onAdFinish set
                            // rewarded earlier; closing before the end gives nothing.
                            override fun onAdClosed(d: unnamed.AdShower) {
                                AppManager.sendAdStat()
                                if (rewarded) onRewarded()
                            }

                            override fun onAdFinish(d: unnamed.AdShower) {
                                unnamed.EventTracker.trackEvent(unnamed.CipherFacade.keyedTransform(""), unnamed.EventTracker.buildProperties(
                                    unnamed.CipherFacade.keyedTransform(""),
                                    unnamed.CipherFacade.keyedTransform(""),
                                    unnamed.CipherFacade.keyedTransform(""),
                                    unnamed.CipherFacade.keyedTransform("")
                                ))
                                // Set only after the ad finishes, so onAdClosed then runs the
                                // pending action.
                                rewarded = true
                            }
                        })
                        // 开始构建广告展示器
                        .build()
                        .show(this@QRCodeWpDetailActivity)


                }


            })
    }


}
