/*
 * Shows a bottom popup where the user picks which sound types a SoundBean should be set as, can
 * preview its audio, and then applies it. The list of types comes from the bean, and the first one
 * is preselected. Pressing Set applies the sound at once for VIP users or after an ad unlock;
 * otherwise ChargeThemeSetDialog offers a rewarded ad, a VIP purchase or cancel. applySounds calls
 * SoundSettingHelper once per selected type, counts the callbacks and reports once all of them
 * have come back. The preview MediaPlayer is created on the first play and released when the popup
 * is dismissed.
 */
package com.dalritro.pipi.wallpaper.sound.dialog

import unnamed.DialogBuilder
import android.app.Activity
import android.media.MediaPlayer
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.charge_theme.dialog_set.ChargeThemeSetDialog
import com.dalritro.pipi.wallpaper.charge_theme.dialog_set.SetType
import com.dalritro.pipi.wallpaper.databinding.DialogSoundSetBinding
import com.dalritro.pipi.wallpaper.databinding.LayoutItemSoundSetTypeBinding
import com.dalritro.pipi.wallpaper.sound.SoundSetGuideActivity
import com.dalritro.pipi.wallpaper.sound.SoundSettingHelper
import com.dalritro.pipi.wallpaper.sound.enums.SoundType
import com.dalritro.pipi.wallpaper.sound.list.SoundBean
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipDialog
import unnamed.AdListener
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ToastUtils2
import unnamed.ImageLoader
import unnamed.dpIntToPx
import unnamed.SoundCallback

/**
 * 铃声设置底部弹窗：选择要设置的类型，可试听，未解锁时通过看广告或开通会员后再设置。
 */
class SoundSetDialog(
    private val activity: FragmentActivity,
    private val soundBean: SoundBean
) : BaseBottomPopupView(activity) {

    /**
     * Assigned in onCreate, so updatePlayState, applySounds and the list callbacks must only run
     * after the popup has been created.
     */
    private lateinit var binding: DialogSoundSetBinding
    /**
     * Being a set, the same type can't be selected twice; the row click handler keeps at least one
     * entry once the user starts deselecting.
     */
    private val selectedTypes: MutableSet<SoundType> = mutableSetOf()
    /**
     * Names that SoundType.fromName maps to null are dropped and order is kept, so three names
     * with one unknown give two rows.
     */
    private val availableTypes: List<SoundType> = soundBean.types.mapNotNull { SoundType.fromName(it)  }
    /**
     * Set to true when a rewarded ad finishes and never reset, so later Set presses in this popup
     * skip the unlock prompt.
     */
    private var adUnlocked: Boolean = false

    // 试听相关
    private var player: MediaPlayer? = null
    /**
     * Drives the play button's selected state; it becomes true only once playback actually starts
     * or resumes.
     */
    private var isPlaying: Boolean = false

    /**
     * Preselects the first type so Set has a target; with no known types the set stays empty and
     * applySounds just shows a toast.
     */
    init {
        if (availableTypes.isNotEmpty()) {
            selectedTypes.add(availableTypes.first())
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_sound_set

    override fun onCreate() {
        super.onCreate()
        logEvent("", CipherFacade.keyedTransform(""))

        // Binds to the root view inside the popup's own layout, which getImplLayoutId supplies.
        binding = DialogSoundSetBinding.bind(findViewById(R.id.csl_sound_set_root))

        // 说明文本 + 缩略图
        binding.tvSoundName.text = soundBean.name
        binding.tvSoundDesc.text = soundBean.des
        // The URL is trimmed of surrounding whitespace, and the 10dp corner radius is converted to
        // pixels for this activity.
        ImageLoader.loadRounded(
            binding.ivThumbnail,
            soundBean.thumbUrl.trim(),
            dpIntToPx(10, activity)
        )

        // 类型列表（上下垂直排列）
        initTypeList()
        updateSelectionView()

        // 设置按钮
        binding.tvBtnSet.setOnClickListener { onClickSet() }

        // 播放/暂停试听按钮
        binding.ivBtnPlay.setOnClickListener { togglePlay() }
    }

    private fun initTypeList() {
        // Vertical list with 8dp dividers; each row is a SoundType model.
        binding.rvTypeList.linear().divider {
            setDivider(dpIntToPx(8, activity))
            orientation = DividerOrientation.VERTICAL
        }.setup {
            addType<SoundType>(R.layout.layout_item_sound_set_type)
            // Toggles a row: tapping an unselected type adds it, and tapping a selected one
            // removes it unless it is the only one left. Example: with {charging, alarm}, tapping
            // alarm leaves {charging}; tapping charging again keeps it and shows a toast.
            onClick(R.id.ll_type) {
                val item = this.getModel<SoundType>()
                // 多选逻辑
                if (selectedTypes.contains(item)) {
                    // 保持至少选择一个
                    if (selectedTypes.size > 1) {
                        selectedTypes.remove(item)
                    } else {
                        ToastUtils2.showShort(CipherFacade.keyedTransform(""))
                    }
                } else {
                    selectedTypes.add(item)
                }
                // Rebinds only the tapped row so that its check icon shows the new state.
                notifyItemChanged(this.adapterPosition)
                updateSelectionView()
            }
            // The check state is read from selectedTypes on every bind, so rows always follow the
            // set.
            onBind {
                val item = this.getModel<SoundType>()
                val itemBinding = LayoutItemSoundSetTypeBinding.bind(this.itemView)

                itemBinding.tvType.text = item.typeName
                itemBinding.ivType.setImageResource(getIconResIdFor(item))

                val selected = selectedTypes.contains(item)
                itemBinding.ivBtnCheck.isSelected = selected
            }
        }.models = availableTypes
    }

    private fun updateSelectionView() {
    }

    /**
     * 播放/暂停
     */
    private fun togglePlay() {
        if (isPlaying) {
            pausePlayer()
        } else {
            playPreview()
        }
    }

    private fun playPreview() {
        logEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        // On the first play the player is built and prepared asynchronously; start and the
        // isPlaying flag wait for onPrepared.
        if (player == null) {
            val mp = MediaPlayer()
            mp.setDataSource(soundBean.resourceUrl)
            mp.setOnPreparedListener {
                mp.start()
                isPlaying = true
                updatePlayState()
            }
            // When playback ends it rewinds to 0 and pauses, so the next play goes through the
            // resume branch and starts from the beginning.
            mp.setOnCompletionListener {
                isPlaying = false
                updatePlayState()
                player?.seekTo(0)
                player?.pause()
            }
            mp.prepareAsync()
            player = mp
        } else {
            // Resumes the existing player from where it was paused.
            player?.start()
            isPlaying = true
            updatePlayState()
        }
    }

    private fun pausePlayer() {
        logEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        // Pauses only if audio is actually playing, but always clears the flag and the button
        // state.
        player?.let { if (it.isPlaying) it.pause() }
        isPlaying = false
        updatePlayState()
    }


    /**
     * Nulling the reference means a later play builds a fresh player instead of touching a
     * released one.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
        isPlaying = false
    }

    private fun updatePlayState() {
        binding.ivBtnPlay.isSelected = isPlaying
    }

    /**
     * The when has to cover every SoundType constant, so adding one to the enum needs a new icon
     * branch here.
     */
    private fun getIconResIdFor(type: SoundType): Int {
        return when (type) {
            SoundType.charging -> R.mipmap.ic_sound_type_charging
            SoundType.chargeDisconnect -> R.mipmap.ic_sound_type_charge_disconnect
            SoundType.wechat -> R.mipmap.ic_sound_type_wechat
            SoundType.qq -> R.mipmap.ic_sound_type_qq
            SoundType.ringtone -> R.mipmap.ic_sound_type_ringtone
            SoundType.alarm -> R.mipmap.ic_sound_type_alarm
        }
    }

    /**
     * Sends a tracked event with ct, cd, the sound name and source; a null source is sent as an
     * empty string.
     */
    fun logEvent(ct: String, cd: String, source: String? = null) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                ct,
                cd,
                soundBean.name,
                source ?: "")
        )
    }

    /**
     * Same event shape as logEvent but without a source value; the type parameter is not passed
     * on.
     */
    private fun logTrack(ct: String, cd: String, type: String? = null) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                ct,
                cd,
                soundBean.name)
        )
    }

    private fun showVipDialog(
        activity: Activity,
        eventHelper: EventHelper,
        function: (Int) -> Unit
    ) {
        // The VIP dialog can't be cancelled, and function receives its integer result code.
        DialogBuilder(activity).cancelable(false).apply {
            val dialog = NewOpenVipDialog.Builder(activity)


            dialog.setEventHelper(eventHelper)
            dialog.setCallback(function)

            asCustom(dialog.build()).show()
        }
    }

    /**
     * Picks the toast by outcome: no failures gives a count message when more than one succeeded,
     * otherwise a single-success message; all failed gives a failure message; a mix shows both
     * counts. Example: success 2, fail 1 gives the mixed message with 2 and 1. Whatever the
     * outcome, the guide opens if sound setup is not complete.
     */
    private fun showResult(success: Int, fail: Int, failedTypes: List<String>) {
        if (fail == 0) {
            logTrack(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))

            if (success > 1) {
                ToastUtils2.showShort(CipherFacade.keyedTransform("") + success + CipherFacade.keyedTransform(""))

            } else ToastUtils2.showShort(CipherFacade.keyedTransform(""))
        } else {
            if (success == 0) {
                ToastUtils2.showShort(CipherFacade.keyedTransform(""))
            } else {
                logTrack(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))

                ToastUtils2.showShort(CipherFacade.keyedTransform("") + success + CipherFacade.keyedTransform("") + fail + CipherFacade.keyedTransform(""))
            }
        }

        val soundSetupComplete = SoundSetGuideActivity.isSoundSetupComplete(context)
        if (!soundSetupComplete) {
            SoundSetGuideActivity.launch(context)
        }
    }

    private fun applySounds() {
        if (selectedTypes.isEmpty()) {
            ToastUtils2.showShort(CipherFacade.keyedTransform(""))
            return
        }
        // Fixing total before the loop lets the last callback be recognised: with three types
        // reporting true, false, true, the third call sees 2 + 1 == 3 and calls showResult(2, 1,
        // ...) once.
        val total = selectedTypes.size
        var success = 0
        var fail = 0
        val failedTypes = mutableListOf<String>()
        selectedTypes.forEach { t ->
            SoundSettingHelper.setSoundByType(
                binding.root.context,
                t,
                soundBean.resourceUrl,
                soundBean.name,
                object : SoundCallback {
                    override fun onResult(result: Boolean, message: String) {
                        if (result) success++ else {
                            fail++
                            failedTypes.add(t.typeName)
                        }
                        if (success + fail == total) {
                            showResult(success, fail, failedTypes)
                        }
                    }
                }
            )
        }
    }

    private fun onClickSet() {
        // The selected type names are joined into one string that is sent as the event's source.
        val sort = selectedTypes.joinToString(CipherFacade.keyedTransform("")) { t -> t.typeName }
        logEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), sort)

        // VIP users, or a popup already unlocked by an ad, skip the unlock choice.
        if (AppManager.hasAnyVipType() || adUnlocked) {
            applySounds()
            return
        }

        logTrack("", CipherFacade.keyedTransform(""))

        // The user picks how to unlock; only watchAd and vipUnlock can lead to applying the
        // sounds.
        ChargeThemeSetDialog.show(activity, isSoundSet = true) { type ->
            when (type) {
                SetType.watchAd -> {
                    logTrack(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                    requestRewardAd(activity)
                }

                SetType.vipUnlock -> {
                    logTrack(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                    showVipDialog(activity, EventHelper()) {

                        // Only result codes 1 and 3 from the VIP dialog apply the sounds; any
                        // other code does nothing.
                        if (it == 1 || it == 3) {
                            applySounds()
                        }

                    }
                }

                SetType.cancel -> {
                    logTrack(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))

                }
            }
        }
    }

    private fun requestRewardAd(activity: Activity) {
        // The progress bar stays up until the ad either shows or fails, and both callbacks hide
        // it.
        AppManager.showProgressBar(CipherFacade.keyedTransform(""), 1)
        AdShower.AdShowerBuilder(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), AdType.MOTIVATIONAL)
            .autoShow()
            .setListener(object : AdListener() {
                override fun onAdShowed(shower: AdShower) {
                    AppManager.hideProgressBar()
                }

                override fun onAdFailed(shower: AdShower) {
                    AppManager.hideProgressBar()
                    ToastUtils.showShort(CipherFacade.keyedTransform(""))
                }

                // Finishing the ad unlocks this popup for the rest of its life and applies the
                // sounds straight away.
                override fun onAdFinish(shower: AdShower) {
                    adUnlocked = true
                    EventTracker.trackEvent(
                        CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                            CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform(""),
                            soundBean.name,
                        )
                    )
                    applySounds()
                }

                // Closing the ad only records an event; the sounds are applied only in onAdFinish.
                override fun onAdClosed(shower: AdShower) {
                    EventTracker.trackEvent(
                        CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                            CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform(""),
                            "",
                            CipherFacade.keyedTransform(""),
                            soundBean.name,
                        )
                    )
                }
            })
            .build()
            .show(activity)
    }

    /**
     * Releasing the player here stops any preview when the popup goes away.
     */
    override fun onDismiss() {
        super.onDismiss()
        releasePlayer()
    }

    override fun onShow() {
        super.onShow()
    }

    companion object {
        /**
         * Convenience entry point that wraps a new SoundSetDialog in a DialogBuilder and shows it.
         */
        fun show(activity: FragmentActivity, bean: SoundBean) {
            DialogBuilder(activity)
                .asCustom(SoundSetDialog(activity, bean))
                .show()
        }
    }
}
