/*
 * Drives a screen for choosing an island pet and tuning a preview of it. The user can scale the
 * preview, move it across and down, and toggle three feature switches, then save all of it into
 * DesktopIslandManager. initPet must create the pet holder before initEvent attaches its listener.
 * initData asks the presenter for the pet list, which is handed to the holder in onPetsLoaded.
 * Each pet change recomputes title, widgetCode and lockState, which tag every tracked event and
 * dialog. The add button passes actionTag 3 to the presenter, and 3 is the only action
 * execWidgetUnlock handles: it saves the settings and then shows a permission dialog and a success
 * dialog.
 */
package com.dalritro.pipi.wallpaper.desktop

import unnamed.DialogBuilder
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandPermissionDialog
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandRepairDialog
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.desktop.pet.IslandMainPet
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.BaseWidgetActivity
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton

import unnamed.SlotState
import unnamed.AdShower
import unnamed.EventTracker
import unnamed.IslandPetCallback
import unnamed.CipherFacade
import unnamed.WidgetController

class DesktopIslandMainActivity : BaseWidgetActivity(), IslandPetCallback {
    /**
     * Created in initPet; every use except the guarded one in onNewIntent assumes it already
     * exists.
     */
    private lateinit var pet: IslandMainPet
    /**
     * Preview scale from the size slider, stored in the saved island bean; it stays 1 until that
     * slider reports a change.
     */
    var scale = 1f

    /**
     * Created on first access, registering this activity as the controller's IslandPetCallback
     * before any load is requested.
     */
    private val presenter: WidgetController by lazy {
        WidgetController().also { sm ->
            sm.setIslandPetCallback(this)
        }
    }

    /**
     * Recomputed by updateWidgetState whenever the current pet changes and stays empty until then;
     * trackEvent and the dialogs read these three values.
     */
    private var title = ""
    private var widgetCode = ""
    private var lockState = ""

    companion object {
        /**
         * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be opened from a non-activity context; the
         * other launchers omit it and so expect an Activity.
         */
        fun start(context: Context, category: String) {
            val intent = Intent(context, DesktopIslandMainActivity::class.java)
            intent.putExtra(CipherFacade.decode(""), category)
            intent.putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Like start, but also passes a subtitle, which updateWidgetState uses to choose the
         * title.
         */
        fun startWithExtras(activity: Context, subtitle: String, category: String) {
            val intent = Intent(activity, DesktopIslandMainActivity::class.java)
            intent.putExtra(CipherFacade.decode(""), category)
            intent.putExtra(CipherFacade.decode(""), subtitle)
            intent.putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            activity.startActivity(intent)
        }

        /**
         * Passes a widget code in place of a category.
         */
        fun startWithCode(activity: Context, code: String) {
            val intent = Intent(activity, DesktopIslandMainActivity::class.java)
            intent.putExtra(CipherFacade.decode(""), code)
            intent.putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            activity.startActivity(intent)
        }

        /**
         * Launches with only the fixed extra and no category.
         */
        fun startDefault(activity: Context) {
            val intent = Intent(activity, DesktopIslandMainActivity::class.java)
            intent.putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            activity.startActivity(intent)
        }
    }

    // Reports an island interaction together with the current widget's title, code and lock state
    private fun trackEvent(
        name: String,
        btn: String = CipherFacade.decode(""),
        num: String = "",
        source: String = CipherFacade.decode("")
    ) {
        // The lock state, title and code are read when the event fires, so events sent before the
        // first pet change carry empty strings.
        EventTracker.trackEvent(
            CipherFacade.decode(""), EventTracker.buildProperties(
                CipherFacade.decode(""),
                source,
                name,
                btn,
                num,
                lockState,
                title,
                widgetCode)
        )
    }

    /**
     * Re-reads the enabled flag; it is called after enabling, after disabling and when settings
     * are restored.
     */
    private fun refreshCloseButton() {
        findViewById<TextView>(R.id.tvCloseIsland).visibility =
            if (DesktopIslandManager.isIslandEnabled()) View.VISIBLE else View.GONE
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent leaves the screen untouched; otherwise the pet list, switches and data are
        // rebuilt from scratch.
        if (intent == null) return
        // The isInitialized check prevents an access error if the intent arrives before initPet
        // has run.
        if (::pet.isInitialized) pet.reset()
        restoreSwitchStates()
        initData()
    }

    override fun execWidgetUnlock(action: Int) {
        when (action) {
            // Only actionTag 3, sent by the add-button click, is handled; other actions do
            // nothing.
            3 -> {
                // With no current pet, nothing is saved and no dialog opens.
                val currentPet = pet.getCurrentPet() ?: return
                val state = DesktopIslandManager
                // Saves raw slider progress; restoreSwitchStates reads each value back into the
                // same slider, so the two methods must keep the same pairing.
                state.setIconScale(findViewById<DragProgressBar>(R.id.islandSizeProgress).getProgress())
                state.setBgAlpha(findViewById<DragProgressBar>(R.id.islandMarginsProgress).getProgress())
                state.setPetScale(findViewById<DragProgressBar>(R.id.islandTopProgress).getProgress())


                // Collects one label for each enabled switch, joined into the event's num field;
                // it is empty when no switch is on.
                val trackFunc = mutableListOf<String>()
                if (findViewById<CheckBox>(R.id.islandWxSwitch).isChecked) {
                    state.enableGuide()
                    trackFunc.add(CipherFacade.decode(""))
                } else {
                    state.disableGuide()
                }
                if (findViewById<CheckBox>(R.id.islandMusicSwitch).isChecked) {
                    state.markTipShown()
                    trackFunc.add(CipherFacade.decode(""))
                } else {
                    state.resetTipShown()
                }
                if (findViewById<CheckBox>(R.id.islandChargeSwitch).isChecked) {
                    state.enableCharge()
                    trackFunc.add(CipherFacade.decode(""))
                } else {
                    state.disableCharge()
                }

                // x and y are the offsets set by the sliders. measuredWidth and measuredHeight
                // ignore scaleX and scaleY, so scale is stored alongside them.
                findViewById<View>(R.id.islandPreview)?.let { parent ->
                    val islandBean = DesktopIsLandBean(
                        parent.x,
                        parent.y,
                        parent.measuredWidth,
                        parent.measuredHeight,
                        scale,
                    )
                    state.setIslandBean(islandBean)
                }
                trackEvent(CipherFacade.decode(""), CipherFacade.decode(""))
                trackEvent(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    trackFunc.joinToString(CipherFacade.decode(""))
                )

                // Not cancelable, so the dialog can only be left through its own controls; the
                // lambda runs only when the dialog invokes it.
                DialogBuilder.Builder(this)
                    .setCancelable(false)
                    .setContent(
                        DesktopIslandPermissionDialog(
                            this, title, widgetCode, lockState
                        ) {
                            // Stores the chosen pet's code, or an empty string if it has no widget
                            // info, so getPetKey can restore it later.
                            state.setSelectedPet(currentPet.widgetInfoBean?.widgetCode.orEmpty())
                            state.initWithActivity(this)
                            ToastUtils.showLong(CipherFacade.decode(""))
                            // Runs after initWithActivity so the close button reflects the island
                            // state that call leaves behind.
                            refreshCloseButton()
                            settingSucceed()
                        })
                    .show()
            }
        }
    }

    /**
     * Mirrors the save in execWidgetUnlock, loading the three switches and three sliders from
     * DesktopIslandManager.
     */
    private fun restoreSwitchStates() {
        val state = DesktopIslandManager
        findViewById<CheckBox>(R.id.islandWxSwitch).isChecked = state.isGuideEnabled()
        findViewById<CheckBox>(R.id.islandMusicSwitch).isChecked = state.isTipShown()
        findViewById<CheckBox>(R.id.islandChargeSwitch).isChecked = state.isChargeEnabled()
        findViewById<DragProgressBar>(R.id.islandSizeProgress).setProgress(state.getIconScale())
        findViewById<DragProgressBar>(R.id.islandMarginsProgress).setProgress(state.getBgAlpha())
        findViewById<DragProgressBar>(R.id.islandTopProgress).setProgress(state.getPetScale())
        refreshCloseButton()
    }

    override fun initData() {
        super.initData()
        AppManager.runWithActivity(activity = this)
        // The loaded list comes back through onPetsLoaded, which hides the progress bar.
        presenter.loadIslandPets()
    }

    override fun initPet() {
        val rootView = findViewById<View>(R.id.petLayout)
        pet = IslandMainPet(this, rootView)
        restoreSwitchStates()
    }

    override fun getPetKey(): String {
        // Returns the code last saved by setSelectedPet, so the previous choice can be reselected.
        return DesktopIslandManager.getSelectedPet()
    }

    override fun onLoadingDone(petCount: Int) {
        // Hides the progress bar whatever the count, including zero.
        AppManager.hideProgressBar(this)
    }

    private fun settingSucceed() {
        DialogBuilder.Builder(this).setContent(
            DesktopIslandSettingSuccessfulDialog(this, title, widgetCode, lockState) {
                // Falls back to 30 when no ad config is loaded.
                val rate = AdManager.innerAdConfig?.closedInsetScreensProbability ?: 30
                // Math.random is in [0,1), so flag is an integer from 0 to 99. With rate 30, flags
                // 0 to 29 show the ad, which is 30 of the 100 values.
                val flag = (Math.random() * 100).toInt()
                Tag.logWithTag(CipherFacade.decode("") + flag + CipherFacade.decode("") + rate)
                if (flag < rate) {
                    val ad = AdShower.AdShowerBuilder(AdTag.AD_22018)
                        .autoShow()
                        .setContainer(SlotState())
                        .build()
                    ad.show(this)
                }
            }
        ).show()
    }

    private fun updateWidgetButton(widgetInfoBean: WidgetInfoBean?) {
        // A pet with no widget info gets a button with no icon.
        if (widgetInfoBean == null) {
            findViewById<AddWidgetButton>(R.id.abIsland).setIconVisible(View.GONE)
            return
        }
        findViewById<AddWidgetButton>(R.id.abIsland).let { super.updateButtonIcon(widgetInfoBean, it) }
    }

    override fun onPetsLoaded(petList: ArrayList<IslandPetBean>) {
        AppManager.hideProgressBar(this)
        // The category is passed so the holder can choose which pet to show first.
        pet.updatePets(petList, getCategory())
        trackEvent("", CipherFacade.decode(""))
    }

    private fun updateWidgetState() {
        val bean = pet.getCurrentPet()
        val code = bean?.widgetInfoBean?.widgetCode.orEmpty()
        // Only the first subtitle case looks at the pet: it uses the category when the pet's code
        // differs from it, and otherwise the source.
        title = when (getSubtitle()) {
            CipherFacade.decode("") -> if (code != getCategory()) {
                CipherFacade.decode("") + getCategory()
            } else {
                CipherFacade.decode("") + getSource()
            }
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            CipherFacade.decode("") -> CipherFacade.decode("")
            else -> ""
        }
        widgetCode = code
        // A missing bean or vipStatus counts as type 2.
        val vipType = bean?.widgetInfoBean?.vipStatus ?: 2
        lockState = when {
            // Any VIP type on the account takes priority over the pet's own lock type.
            AppManager.hasAnyVipType() -> CipherFacade.decode("")
            vipType == 2 -> CipherFacade.decode("")
            vipType == 0 -> {
                // For type 0, the label depends on whether NewAppWidgetManager reports itself
                // enabled.
                if (!NewAppWidgetManager.instance.isEnabled) CipherFacade.decode("") else CipherFacade.decode("")
            }
            vipType == 1 -> CipherFacade.decode("")
            else -> ""
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_desktop_island_main
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }
        findViewById<CheckBox>(R.id.islandFunctionHide).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<ConstraintLayout>(R.id.functionViewLayout).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.functionViewLayout).visibility = View.GONE
            }
        }
        findViewById<DragProgressBar>(R.id.islandSizeProgress).setProgressCallBack(object :
            DragProgressBar.ProgressCallback {
            override fun onProgressChanged(value: Int) {
                // The event is sent at most once per second for this slider, while the preview
                // below updates on every change.
                if (DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandSizeProgress), 1000L)) {
                    if (pet.getCurrentPet() != null) {
                        trackEvent(
                            CipherFacade.decode(""),
                            num = CipherFacade.decode("")
                        )
                    }
                }
                val realValue = (value - 50)
                // Progress 50 gives scale 1, 100 gives 1 + 50/100 × 1.2 = 1.6, and 0 gives 0.4.
                scale = 1 + realValue / 100f * 1.2f
                findViewById<View>(R.id.islandPreview).scaleX = scale
                findViewById<View>(R.id.islandPreview).scaleY = scale
            }
        })
        findViewById<DragProgressBar>(R.id.islandMarginsProgress).setProgressCallBack(object :
            DragProgressBar.ProgressCallback {
            override fun onProgressChanged(value: Int) {
                if (DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandMarginsProgress), 1000L)) {
                    if (pet.getCurrentPet() != null) {
                        trackEvent(
                            CipherFacade.decode(""),
                            num = CipherFacade.decode("")
                        )
                    }
                }
                // Screen width minus 142dp: on a 1080px screen at density 3 this is 1080 − 426 =
                // 654px.
                val total =
                    (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(142f)).toFloat()
                val realValue = (value - 50) / 80f
                // Progress 50 puts x at 0. With the total above, progress 90 gives 40/80 × 654 =
                // 327px.
                findViewById<View>(R.id.islandPreview).x = realValue * total
            }
        })
        findViewById<DragProgressBar>(R.id.islandTopProgress).setProgressCallBack(object :
            DragProgressBar.ProgressCallback {
            override fun onProgressChanged(value: Int) {
                if (DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandTopProgress), 1000L)) {
                    if (pet.getCurrentPet() != null) {
                        trackEvent(
                            CipherFacade.decode(""),
                            num = CipherFacade.decode("")
                        )
                    }
                }
                val realValue = (value - 50)
                // Progress 50 gives y 0; progress 90 gives 40/80 × 200dp = 100dp down, and values
                // below 50 move it up.
                findViewById<View>(R.id.islandPreview).y =
                    realValue / 80f * ConvertUtils.dp2px(200f)
            }
        })
        findViewById<AddWidgetButton>(R.id.abIsland).setOnClickListener {
            // The click is ignored until a pet is selected.
            val bean = pet.getCurrentPet() ?: return@setOnClickListener
            trackEvent(CipherFacade.decode(""))
            // actionTag 3 must match the case handled in execWidgetUnlock for the settings to be
            // saved.
            presenter.handleWidgetClick(this, widgetBean = bean.widgetInfoBean, actionTag = 3)
        }
        findViewById<TextView>(R.id.goRepair).setOnClickListener {
            trackEvent(CipherFacade.decode(""))
            DialogBuilder.Builder(this)
                .setCancelable(false)
                .setContent(
                    DesktopIslandRepairDialog(
                        this, title, widgetCode, lockState
                    )
                )
                .show()
        }
        findViewById<TextView>(R.id.tvCloseIsland).setOnClickListener {
            // Tracking needs a selected pet, but the island is disabled either way.
            if (pet.getCurrentPet() != null) {
                trackEvent(
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            }
            DesktopIslandManager.disableIsland()
            refreshCloseButton()
        }
        // Fires on each pet change; the first argument is unused and showImmediately only decides
        // whether an event is tracked.
        pet.setListener { _, showImmediately ->
            val currentPet = pet.getCurrentPet() ?: return@setListener
            updateWidgetState()
            updateWidgetButton(currentPet.widgetInfoBean)
            if (showImmediately) trackEvent(CipherFacade.decode(""), CipherFacade.decode(""))
            // The Null pet hides the animation and stops it; any other pet loads its Lottie file
            // and plays it.
            if (currentPet.pet == IslandPetEnum.Null) {
                findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.islandPetLottie).cancelAnimation()
            } else {
                findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.VISIBLE
                // The image folder is set only when the pet names one.
                if (currentPet.pet.lottieImageAssets.isNotEmpty()) findViewById<LottieAnimationView>(
                    R.id.islandPetLottie
                ).setImageAssetsFolder(
                    currentPet.pet.lottieImageAssets,
                )
                findViewById<LottieAnimationView>(R.id.islandPetLottie).setAnimation(currentPet.pet.lottieFileName)
                findViewById<LottieAnimationView>(R.id.islandPetLottie).playAnimation()
            }
        }
    }
}
