/*
 * Shows a centered popup after a wallpaper, charge animation or text lock has been set, and logs
 * an analytics event when it opens and on each button press. onCreate first reports the scene,
 * then, in one try block, shows the voice switch row for the charge, text lock, static and dynamic
 * scenes, wires the click handlers and shows a flow ad in the flAd container, with the ad code
 * picked by scene. The voice buttons repaint the switch through updateVoiceSwitch and write the
 * matching setting to ChargeManager, TextLockManager or WallPaperModuleHelper. The closeState
 * field decides who calls the callback: onDismiss calls it only while closeState is 0, and the
 * multiclass button sets 1 before dismissing so MulticlassWallpaperAct's destroyCallback calls it
 * instead.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity

import org.greenrobot.eventbus.EventBus

import unnamed.AdConfigProvider
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.ChannelInfo
import unnamed.ChargeVoiceEvent
import unnamed.DeviceInfo
import unnamed.EventData
import unnamed.EventSender
import unnamed.EventTracker
import unnamed.WallPaperExecItem
import unnamed.SlotState
import unnamed.WallpaperVoiceEvent

/**
 * activity is both the popup's context and the host that ad display and the multiclass page launch
 * use. bean is optional; every use of its execId falls back to an empty id when bean or execId is
 * null.
 */
class SettingSuccessfulDialog(
    var activity: Activity,
    var sceneType: SetSuccessScene,
    var callback: DialogCallback? = null,
    var bean: WallPaperExecItem? = null
) :
    BaseCenterPopupView(activity) {
    /**
     * The field is public so a handler can write it through its dialog parameter before dismiss();
     * onDismiss is the only place that reads it.
     */
    var closeState = 0   // 0: notify the callback on dismiss; 1: the callback is left to the multiclass page

    /**
     * Every view id looked up in onCreate and updateVoiceSwitch must exist in this layout, or
     * findViewById fails inside the try block.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_setting_callback
    }

    /**
     * Sure and close clicks only call dismiss(), so they reach the callback through here because
     * closeState is still 0 on those paths.
     */
    override fun onDismiss() {
        super.onDismiss()
        if(closeState == 0) {
            callback?.close()
        }
    }

    /**
     * Runs in two phases: analytics reporting outside any try, then view setup and the ad inside a
     * try that catches every Exception.
     */
    override fun onCreate() {
        super.onCreate()
        // Only the else branch also builds an EventData and hands it to EventSender, so the
        // charge, text lock and multiclass scenes produce just the EventTracker event.
        when(sceneType){
            SetSuccessScene.CHARGE_ANIM -> EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    (bean?.execId?:""),
                    CipherFacade.decode("")
                )
            )
            SetSuccessScene.TEXT_LOCK -> EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    (bean?.execId?:""),
                    AdConfigProvider.getPageTag(activity).info
                )
            )
            SetSuccessScene.MULTICLASS_WALLPAPER -> EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
            else -> {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        (bean?.execId?:""),
                        AppManager.getUserSex(),
                        DetailPresenter.getCategory()?.name ?:"",
                        sceneType.info,
                        AdConfigProvider.getPageTag(activity).info
                    )
                )
                
                // The device type argument depends on sceneType.code: codes 0, 1, 3, 7 and 8 each
                // have their own DeviceInfo getter, and any other code, for example 5, uses
                // getTypeOther().
                val eventBuilder = EventData(
                    (bean?.execId?:""),
                    when (sceneType.code) {
                        0 -> DeviceInfo.getType0()
                        1 -> DeviceInfo.getType1()
                        3 -> DeviceInfo.getType3()
                        7 -> DeviceInfo.getType7()
                        8 -> DeviceInfo.getType8()
                        else -> DeviceInfo.getTypeOther()
                    },
                    ChannelInfo.getChannel()
                )

                // category stays empty for scenes other than the four listed, and also when the
                // current category for that scene is null.
                var category = ""
                when(sceneType) {
                    // Static and dynamic wallpapers report the numeric id as text, so a category
                    // with id 12 gives "12". Magic and gravity report the code of their preview
                    // page's current category instead.
                    SetSuccessScene.STATIC_WALLPAPER,SetSuccessScene.DYNAMIC_WALLPAPER -> category = DetailPresenter.getCategory()?.let { it.id.toString() } ?: category
                    SetSuccessScene.MAGIC_WALLPAPER -> category = MagicPreviewActicity.currentCategory?.code ?: category
                    SetSuccessScene.GRAVITY_WALLPAPER -> category = LandingPreviewActivity.currentCategory?.code ?: category
                    else -> {}
                }
                eventBuilder.setCategory(category)
                // The first-day flag and the user sex are converted to strings before they are set
                // on the event.
                eventBuilder.setFirstDay(AppManager.getFirstDayFlag().toString())
                eventBuilder.setSex(AppManager.getUserSex().toString())
                EventSender.send(eventBuilder)
            }
        }
        
        
        
        // If any step in this block throws, the steps after it do not run, so listeners or the ad
        // set up later in the block would be missing.
        try {
            when(sceneType){
                SetSuccessScene.CHARGE_ANIM -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = CipherFacade.decode("")
                    // The switch starts from ChargeManager.isAnimEnabled(), and the hint below
                    // gets three red spans built by SpanUtils.
                    updateVoiceSwitch(ChargeManager.isAnimEnabled())
                    findViewById<TextView>(R.id.tvHint).visibility = View.VISIBLE
                    SpanUtils.with(findViewById(R.id.tvHint))
                        .append(CipherFacade.decode(""))
                        .setForegroundColor(Color.RED)

                        .append(CipherFacade.decode(""))
                        .setForegroundColor(Color.RED)
                        .append(CipherFacade.decode(""))
                        .setForegroundColor(Color.RED)
                        .create()
                }
                // Text lock and static wallpaper share this setup, and both take the switch's
                // starting state from TextLockManager.isNotified().
                SetSuccessScene.TEXT_LOCK,SetSuccessScene.STATIC_WALLPAPER -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = CipherFacade.decode("")
                    updateVoiceSwitch(TextLockManager.isNotified())
                }
                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = CipherFacade.decode("")
                    // The switch shows as on when the guide flag is false. The voice handlers keep
                    // this inverted: opening calls setGuideShown(false), closing calls
                    // setGuideShown(true).
                    updateVoiceSwitch(!WallPaperModuleHelper.isGuideShown())
                    // clMulti is made visible only for the dynamic scene, and onMulticlassClick
                    // also returns early for every other scene.
                    findViewById<ConstraintLayout>(R.id.clMulti).visibility = View.VISIBLE
                }
                else -> {
                    // The row is hidden for the other scenes, but the voice listeners below are
                    // still attached.
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.GONE
                }
            }
            // Each handler gets this dialog as a parameter and also reads the receiver's own
            // sceneType; both refer to the same instance.
            findViewById<TextView>(R.id.tvSetCallSure).setOnClickListener { onSureClick(this) }
            findViewById<FrameLayout>(R.id.flOpenVoice).setOnClickListener { onOpenVoiceClick(this) }
            findViewById<FrameLayout>(R.id.flCloseVoice).setOnClickListener { onCloseVoiceClick(this) }
            findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener { onCloseClick(this) }
            findViewById<TextView>(R.id.tvSetMulticlass).setOnClickListener { onMulticlassClick(this) }
            
            // ad slot shown inside the dialog
            var adId:String
            // Text lock and multiclass use fixed AdTag codes. Charge, dynamic and 3D share one
            // decoded id, and every other scene uses another.
            when(sceneType){
                SetSuccessScene.CHARGE_ANIM,SetSuccessScene.DYNAMIC_WALLPAPER,SetSuccessScene.WALLPAPER_3D->{
                    adId = CipherFacade.decode("")
                }
                SetSuccessScene.TEXT_LOCK->{
                    adId = AdTag.AD_33032.adCode
                }
                SetSuccessScene.MULTICLASS_WALLPAPER -> {
                    adId = AdTag.AD_33034.adCode
                }
                else -> {
                    adId = CipherFacade.decode("")
                }
            }

            val type = AdType.FLOW
            // autoShow and a SlotState whose container is flAd make the builder place the flow ad
            // inside the dialog, with activity as the host.
            AdShower.AdShowerBuilder(adId, CipherFacade.decode(""), type)
                .autoShow()
                .setContainer(SlotState().apply { this.container = findViewById( R.id.flAd) })
                .build()
                .show(activity)
        }catch (e:Exception){

        }
    }

    /**
     * Works only when bean is a WallPaperBean and the scene is dynamic wallpaper. The steps run in
     * order: set closeState, dismiss, register the destroy hook, then start the page.
     */
    private fun onMulticlassClick(dialog: SettingSuccessfulDialog) {
        if(dialog.bean !is WallPaperBean || dialog.sceneType != SetSuccessScene.DYNAMIC_WALLPAPER){
            return
        }
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""))
        )
        // Setting 1 before dismiss() makes onDismiss skip the callback, so it is not called twice.
        dialog.closeState = 1
        dialog.dismiss()
        // The callback moves to the multiclass page's destroy hook, so the caller is notified when
        // that page ends instead of when this popup closes.
        MulticlassWallpaperAct.destroyCallback = {
            dialog.callback?.close()
        }
        // The explicit cast is needed because bean is a var and cannot be smart-cast; the is check
        // at the top guarantees it succeeds.
        MulticlassWallpaperAct.startWithBean(dialog.activity, dialog.bean as WallPaperBean)
    }
    
    /**
     * Repaints first, then applies the scene's side effect. The static scene shows this row but
     * falls into the empty else, so no setting is written for it.
     */
    private fun onOpenVoiceClick(dialog: SettingSuccessfulDialog) {
        dialog.updateVoiceSwitch(true)
                when(sceneType){
            SetSuccessScene.CHARGE_ANIM ->{
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                // For charge, the animation is re-enabled through ChargeManager, and a
                // ChargeVoiceEvent with notify true is posted on the default EventBus.
                ChargeManager.onChargeComplete2()
                EventBus.getDefault().post(ChargeVoiceEvent(notify = true))
            }
            SetSuccessScene.TEXT_LOCK ->{
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                TextLockManager.markShown()
            }
            SetSuccessScene.DYNAMIC_WALLPAPER ->{
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                // The guide flag is written before WallpaperVoiceEvent is posted; the event
                // carries no fields, so the new state exists only in WallPaperModuleHelper.
                WallPaperModuleHelper.setGuideShown(false)
                EventBus.getDefault().post(WallpaperVoiceEvent())
            }
            else->{

            }
        }
    }

    /**
     * Mirrors onOpenVoiceClick without tracking. Text lock has an empty branch, so turning its
     * voice off only changes how the switch looks.
     */
    private fun onCloseVoiceClick(dialog: SettingSuccessfulDialog) {
        dialog.updateVoiceSwitch(false)
           when(sceneType){
            SetSuccessScene.CHARGE_ANIM ->{
                // Resets the charge animation and posts notify false, the opposite of the open
                // path's ChargeVoiceEvent.
                ChargeManager.resetAnim()
                EventBus.getDefault().post(ChargeVoiceEvent(notify = false))
            }
            SetSuccessScene.TEXT_LOCK ->{}
            SetSuccessScene.DYNAMIC_WALLPAPER ->{
                WallPaperModuleHelper.setGuideShown(true)
                EventBus.getDefault().post(WallpaperVoiceEvent())
            }
            else->{

            }
        }

    }

    /**
     * Paints the two-option switch. When open is true, tv22, img22 and flOpenVoice take the
     * highlighted color, icon and background, and tv21, img21 and flCloseVoice take the plain set;
     * false swaps the two sets.
     */
    private fun updateVoiceSwitch(open: Boolean) {
        if (open) {
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.bg_common_button))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_green)
            findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_28d4cf)
            findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
        } else {

            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.bg_common_button))
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_green)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open)
            findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_28d4cf)
        }
    }


    /**
     * Logs one event per scene, and only the else branch adds sceneType.info. dismiss() then
     * triggers onDismiss, which calls the callback because closeState is still 0.
     */
    private fun onSureClick(dialog: SettingSuccessfulDialog) {
        when(sceneType){
            SetSuccessScene.CHARGE_ANIM -> {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
            }
            SetSuccessScene.TEXT_LOCK -> {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
            }
            SetSuccessScene.MULTICLASS_WALLPAPER->{
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
            }
            else -> {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        sceneType.info
                    )
                )
            }
        }

        dialog.dismiss()
    }

    /**
     * Has the same structure as onSureClick but sends its own events, and it too leaves the
     * callback to onDismiss.
     */
    private fun onCloseClick(dialog: SettingSuccessfulDialog) {
        when(sceneType){
            SetSuccessScene.CHARGE_ANIM -> {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
            }
            SetSuccessScene.TEXT_LOCK -> {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
            }
            SetSuccessScene.MULTICLASS_WALLPAPER->{
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
            }
            else -> {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        sceneType.info
                    )
                )
            }
        }
        dialog.dismiss()
    }

    /**
     * A fun interface, so callers can pass a lambda. close() runs once from onDismiss when
     * closeState is 0, or from MulticlassWallpaperAct's destroyCallback after the multiclass
     * button is used.
     */
    fun interface DialogCallback {
        fun close()
    }
}
