/*
 * Shows one pet's details and lets the user add it, sometimes only after a dialog and a rewarded
 * ad. start() stores the pet in the shared currentBean and opens the screen. loadPetData then
 * fetches the pet into petView and sets the button from PetManager. A click passes the isBtnEnable
 * and isDataReady guards and goes either through showTheUnlockAd or straight to finishUnlockAd.
 * That path stores an unlock flag, then addPet sends the add request. On its callback the button
 * is disabled, MyPetPresenter is told, and a second ad is shown.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import kotlinx.android.synthetic.main.activity_pet_detail.*

import unnamed.ActionCallback
import unnamed.AdConfigProvider
import unnamed.AdListener
import unnamed.AdShower
import unnamed.AppPrefs
import unnamed.CipherFacade
import unnamed.DetailAction
import unnamed.DeviceInfo
import unnamed.EventData
import unnamed.EventSender
import unnamed.EventTracker
import unnamed.MyPetPresenter
import unnamed.PetDataLoader
import unnamed.PetManager
import unnamed.ResultCallback
import unnamed.ResultCallback2
import unnamed.SlotState

class PetDetailAct : BaseActivity() {

    /**
     * Mirrors the button's look: only enableButton and disableButton change it. While it is false,
     * clicks on tvOpenPet are ignored.
     */
    private var isBtnEnable = false
    /**
     * Set to true only in the load success callback and never reset. If the load fails it stays
     * false, so the button does nothing.
     */
    private var isDataReady = false
    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared pet reference when this screen is destroyed. The next start() sets it
        // again.
        currentBean = null
    }

    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(CipherFacade.decode(""),
                EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        currentBean?.wallpaperName ?: "",
                        AdConfigProvider.getPageTag(this@PetDetailAct).info))
        // The page-show report falls back to an empty id when no pet is set.
        EventSender.send(EventData((currentBean?.id ?: "").toString(), DeviceInfo.getIMEI(), DetailAction.pageShow()).apply {
            firstDayFlag = AppManager.getFirstDayFlag().toString()
            userSex = AppManager.getUserSex().toString()
        })
    }

    override fun loadPetData() {
        super.loadPetData()
        // With no current pet, nothing loads and the button keeps its initial disabled state.
        currentBean?.let {
            AppManager.showProgressBar(CipherFacade.decode(""))
            PetDataLoader(it, object : ResultCallback2<PetBean, PetBean> {
                override fun onSuccess(target: PetBean) {
                    AppManager.hideProgressBar()
                    isDataReady = true
                    // View.post runs the update on the UI thread, queued after any pending layout
                    // of petView.
                    petView.post {
                        petView.visibility = View.VISIBLE
                        petView.setPet(target)
                    }
                }

                override fun onFailure(why: PetBean) {
                    AppManager.hideProgressBar()
                    ToastUtils.showShort(CipherFacade.decode(""))
                }
            }).execute()
            // The button state is chosen right after the load starts, from PetManager alone,
            // without waiting for the load result.
            if (PetManager.isPetAdded(it)) {
                disableButton()
            } else {
                enableButton()
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun bindListeners() {
        super.bindListeners()
        tvOpenPet.setOnClickListener {
            // Both guards must pass. An already added pet or an unfinished or failed load makes
            // the click a no-op.
            if (!isBtnEnable){
                return@setOnClickListener
            }

            if (!isDataReady){
                return@setOnClickListener
            }
            EventTracker.trackEvent(CipherFacade.decode(""),
                    EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            currentBean?.wallpaperName ?: "",
                            AdConfigProvider.getPageTag(this@PetDetailAct).info))
            // The ad is required only when all three hold: ads are on, the user has no VIP type,
            // and no unlock flag is stored. For example, a VIP user goes straight to
            // finishUnlockAd.
            if (AdManager.shouldShowAd()&&!AppManager.hasAnyVipType()&&!isPetUnlocked()){
                showTheUnlockAd()
            }else{
                finishUnlockAd()
            }
        }

        imgClose.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pet_detail
    }

    private fun showTheUnlockAd(){
        // The support dialog comes first, and the ad starts only if its ActionCallback fires.
        WallPaperModuleHelper.showSupportAuthorDialog(this, EventHelper().apply {
            this.bean = currentBean
            this.actionType = 10
            this.fromPage = CipherFacade.decode("")
        }, object : ActionCallback { override fun onAction() {
            AppManager.showProgressBar(CipherFacade.decode(""), 1)
            // Finish, close and failure of this ad all lead to finishUnlockAd, so the pet is still
            // added when the ad cannot load.
            AdShower.AdShowerBuilder(AdTag.AD_44020).autoShow().setContainer(SlotState())
                    .setListener(object : AdListener() {
                        override fun onAdFinish(ad: AdShower) {
                            EventTracker.trackEvent(CipherFacade.decode(""),
                                    EventTracker.buildProperties(CipherFacade.decode(""),
                                            CipherFacade.decode(""), CipherFacade.decode(""),
                                            CipherFacade.decode(""), CipherFacade.decode("")))
                            finishUnlockAd()
                        }

                        override fun onAdClosed(ad: AdShower) {
                            finishUnlockAd()
                        }

                        override fun onAdLoaded(ad: AdShower) {
                            AppManager.hideProgressBar()
                        }

                        override fun onAdFailed(ad: AdShower) {
                            AppManager.hideProgressBar()
                            finishUnlockAd()
                        }

                        override fun onAdShowed(ad: AdShower) {
                            EventTracker.trackEvent(CipherFacade.decode(""),
                                    EventTracker.buildProperties(CipherFacade.decode(""),
                                            CipherFacade.decode(""),
                                            CipherFacade.decode(""),
                                            CipherFacade.decode("")))
                        }
                    })
                    .build().show(this@PetDetailAct)
        } })
    }

    private fun enableButton(){
        isBtnEnable = true
        tvOpenPet.setBackgroundResource(R.mipmap.img_open_pet)
    }

    private fun disableButton(){
        isBtnEnable = false
        tvOpenPet.setBackgroundResource(R.mipmap.button_open_pet_disable)
    }

    //记录解锁状态后添加宠物
    private fun finishUnlockAd(){
        // Both steps run on the UI thread, and the unlock flag is written before the add request
        // is sent.
        runOnUiThread{
            markPetUnlocked()
            addPet()
        }
    }

    private fun markPetUnlocked(){
        // The key is a prefix plus the pet id, the same key isPetUnlocked reads. Once it is
        // stored, later clicks for this pet skip the ad. With no pet, Kotlin concatenates the text
        // "null" as the id.
        AppPrefs.getSpUtils().put(CipherFacade.decode("") + currentBean?.id, true)
    }

    private fun addPet(){
        EventSender.send(EventData((currentBean?.id ?: "").toString(), DeviceInfo.getIMEI(), DetailAction.addRequest()).apply {
            firstDayFlag = AppManager.getFirstDayFlag().toString()
            userSex = AppManager.getUserSex().toString()
        })
        currentBean?.let {
            // Any callback, whatever its Int value, runs the success reports, the button change
            // and the follow-up ad.
            PetManager.requestAddPet(this, it, object : ResultCallback<Int> {
                override fun call(result: Int) {
                    EventTracker.trackEvent(CipherFacade.decode(""),
                            EventTracker.buildProperties(CipherFacade.decode(""), CipherFacade.decode(""),
                                    CipherFacade.decode(""), CipherFacade.decode(""),
                                    currentBean?.wallpaperName ?: "",
                                    AdConfigProvider.getPageTag(this@PetDetailAct).info))
                    EventSender.send(EventData((currentBean?.id ?: "").toString(), DeviceInfo.getIMEI(), DetailAction.addSuccess()).apply {
                        firstDayFlag = AppManager.getFirstDayFlag().toString()
                        userSex = AppManager.getUserSex().toString()
                    })
                    disableButton()
                    // Passes the added pet to MyPetPresenter.
                    MyPetPresenter.onPetAdded(it)
                    // The follow-up ad's listener is empty, so its outcome changes no state here.
                    loadPetAd()
                }
            })
        }
    }

    private fun loadPetAd(){
        AdShower.AdShowerBuilder(AdTag.AD_22012).autoShow().setContainer(SlotState())
                .setListener(object : AdListener() {
                    override fun onAdFinish(ad: AdShower) {}
                    override fun onAdClosed(ad: AdShower) {}
                    override fun onAdLoaded(ad: AdShower) {}
                    override fun onAdFailed(ad: AdShower) {}
                })
                .build().show(this)
    }

    private fun isPetUnlocked():Boolean{
        // Defaults to false, so a pet with no stored flag still needs the ad on the gated path.
        return AppPrefs.getSpUtils().getBoolean(CipherFacade.decode("") + currentBean?.id,false)
    }

    companion object {
        /**
         * Shared by all instances: it holds the pet given to start() and is read by every method
         * here instead of intent extras.
         */
        var currentBean: PetBean? = null

        /**
         * Opening this screen through start() sets the pet, because the activity never reads it
         * from the Intent. The pageTag defaults to UNKNOWN and rides on the Intent, where
         * getPageTag reads it back for the event properties.
         */
        fun start(context: Context, target: PetBean,pageTag: PageTag = PageTag.UNKNOWN) {
            currentBean = target
            val intent = Intent(context, PetDetailAct::class.java)
            AdConfigProvider.putPageTag(intent,pageTag)
            context.startActivity(intent)
        }
    }
}
