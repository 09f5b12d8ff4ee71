/*
 * Hosts the editors for one widget's settings: it inflates a fixed set of editor sub-views, shows
 * only those the attached BaseEditProvider asks for, and forwards each user edit to that provider.
 * Construction posts initView, which inflates the layout and then binds every listener.
 * attachProvider then posts hideAllViews, which hides every editor and re-shows and fills only the
 * ones matching the provider's editConfigs, recording their titles in visibleConfigs. Each
 * listener callback usually calls a provider save method and then saveConfigChange, which sets the
 * changed flag and records a title in hiddenConfigs. commitChanges reports both title sets for the
 * current widget code and then calls the provider's commit.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerEditView
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import org.greenrobot.eventbus.EventBus
import unnamed.ArrayUtils
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.CollectionUtils
import unnamed.EffectChangedEvent
import unnamed.EventTracker
import unnamed.QuickAppChangeListener

class WidgetDetailConfigLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), QuickAppChangeListener {
    /**
     * Set to true by every saveConfigChange call and reset to false by hideAllViews, so it tells
     * whether anything was edited since the provider's editors were last shown.
     */
    private var changed = false
    /**
     * Null until attachProvider runs. Every forwarding call uses a safe call, so edits made before
     * a provider is attached only update the local bookkeeping, filed under the empty code key.
     */
    var baseAppWidgetEditProvider: BaseEditProvider? = null
    /**
     * Widget config code mapped to the titles of the editors hideAllViews made visible for that
     * widget. Entries are never removed, so titles collect across repeated hideAllViews calls for
     * the same code.
     */
    private val visibleConfigs = mutableMapOf<String, HashSet<String>>()
    /**
     * Widget config code mapped to the titles of editors the user has actually changed, filled by
     * saveConfigChange and read by commitChanges.
     */
    private val hiddenConfigs = mutableMapOf<String, HashSet<String>>()

    init {
        // Posting delays inflation and binding to the view's run queue. Work posted later by
        // attachProvider therefore runs after the child views exist.
        post { initView() }
    }

    fun setChange(change: Boolean) {
        changed = change
    }

    fun isChanged(): Boolean {
        return changed
    }

    private fun initView() {
        // Inflation must come first, because bindListeners looks up the inflated children by id.
        inflateLayout()
        bindListeners()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_detail_config, this)
    }

    private fun bindListeners() {
        forwardLocationChanges()
        forwardBackgroundColorChanges()
        forwardAlphaChanges()
        forwardTextColorChanges()
        forwardGenderChanges()
        forwardTimeFormatChanges()
        forwardPhotoSelectChanges()
        forwardIconColumnChanges()
        forwardIconCornerChanges()
        forwardAppSelectChanges()
        forwardMultiPhotoSelectChanges()
        forwardIntervalChanges()
        forwardBorderSelectChanges()
        forwardCustomTextChanges()
        forwardEffectChanges()
        forwardSoundChanges()
        forwardTappingMethodChanges()
        forwardMemorialSettingChanges()
        forwardDesktopAudioChanges()
        forwardAvatarChanges()
        forwardAirConditionerChanges()
        forwardLocationSelectChanges()
    }

    /**
     * The title resolves in this order: an explicit non-empty title wins; otherwise the class is
     * looked up in EditConfig.titles; if neither gives a title, nothing is added. The changed flag
     * is set and the set is stored in every case. Example: a CustomText edit with title "A" adds
     * "A"; a class with no entry in titles stores the set unchanged. Because the set is a HashSet,
     * repeated edits of the same editor are counted once.
     */
    private fun saveConfigChange(clazz: Class<out EditConfig>, title: String = "") {
        changed = true
        // Without a provider or config code, every change is filed under the empty key, so edits
        // from different widgets can share one entry in that case.
        val code = baseAppWidgetEditProvider?.widgetConfig?.code ?: ""
        var config = hiddenConfigs[code]
        config = when (config == null) {
            true -> {
                HashSet<String>()
            }
            else -> {
                config
            }
        }

        when (title.isNotEmpty()) {
            true -> {
                config.add(title)
            }
            else -> {
                val hideTitle = EditConfig.titles[clazz]
                if (hideTitle != null) {
                    config.add(hideTitle)
                }
            }
        }
        // Writing the set back is needed when it was freshly created above; for an existing set it
        // simply re-stores the same instance.
        hiddenConfigs[code] = config
    }

    /**
     * The null check lets the layout omit the air conditioner editor. The two click handlers each
     * open another widget detail screen for a fixed air conditioner widget type, passing along the
     * current widget code.
     */
    private fun forwardAirConditionerChanges() {
        val view = findViewById<AirConditionerEditView>(R.id.airConditionerView)
        if (view != null) {
            view.listener = object : AirConditionerEditView.EditListener {
                override fun onEffectChanged(isCold: Boolean) {
                    baseAppWidgetEditProvider?.saveAirConditionerEffect(isCold)
                    // Records the change only after the provider has stored the effect, so the
                    // tracked title matches a saved value.
                    saveConfigChange(EditConfig.AirConditioner::class.java)
                }

                override fun onControlClick() {
                    // The pin text and widget code come from WidgetDetailAct.unlockInfo; if any
                    // link in that chain is null, an empty string is reported instead.
                    EventTracker.trackEvent(
                        CipherFacade.decode(""),
                        EventTracker.buildParams(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            WidgetDetailAct.unlockInfo?.activity?.get()?.getPinText()
                                ?: "",
                            WidgetDetailAct.unlockInfo?.widgetCode ?: "")
                    )
                    // Opens the detail screen for the 42 air conditioner type. The current config
                    // code is passed as the second code, or an empty string when no provider is
                    // attached.
                    WidgetDetailAct.startWithCodes(
                        context,
                        WidgetType.Creativity_AirConditioner_42.code,
                        baseAppWidgetEditProvider?.widgetConfig?.code ?: ""
                    )
                }

                override fun onOpenClick() {
                    // Unlike onControlClick, this event also carries the unlock way from
                    // unlockInfo.
                    EventTracker.trackEvent(
                        CipherFacade.decode(""),
                        EventTracker.buildParams(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            WidgetDetailAct.unlockInfo?.unlockWay ?: "",
                            WidgetDetailAct.unlockInfo?.activity?.get()?.getPinText()
                                ?: "",
                            WidgetDetailAct.unlockInfo?.widgetCode ?: "")
                    )
                    // Same launch as onControlClick but for the 22 air conditioner type.
                    WidgetDetailAct.startWithCodes(
                        context,
                        WidgetType.Creativity_AirConditioner_22.code,
                        baseAppWidgetEditProvider?.widgetConfig?.code ?: ""
                    )
                }

                override fun onPreviewClick() {
                    // A preview only broadcasts the cold effect on the default EventBus. It saves
                    // nothing and leaves the changed flag alone.
                    EventBus.getDefault().post(EffectChangedEvent(SpecialEffects.Cold.effectName))
                }
            }
        }
    }

    /**
     * The avatar editor is optional. Each change is saved through the provider and then recorded
     * by class.
     */
    private fun forwardAvatarChanges() {
        val view = findViewById<CustomAvatarView>(R.id.customAvatarView)
        if (view != null) {
            view.listener = object : CustomAvatarView.OnAvatarChangeListener {
                override fun onAvatarChanged(config: EditConfig.CustomAvatar) {
                    baseAppWidgetEditProvider?.saveAvatar()
                    saveConfigChange(EditConfig.DesktopAudioSetting::class.java)
                }
            }
        }
    }

    /**
     * The audio editor reports two kinds of event: a plain refresh and a named audio change.
     */
    private fun forwardDesktopAudioChanges() {
        val view = findViewById<DesktopAudioSettingView>(R.id.desktopAudioSettingView)
        if (view != null) {
            view.updateListener = object : DesktopAudioSettingView.UpdateListener {
                override fun onUpdate() {
                    // A refresh only asks the provider to reload audio. It is not recorded as a
                    // user change, so it does not affect isChanged or hiddenConfigs.
                    baseAppWidgetEditProvider?.refreshAudio()
                }

                override fun onAudioChanged(name: String) {
                    // The audio name itself is recorded as the title, so different audio choices
                    // each appear as separate entries. Only an empty name falls back to the class
                    // title lookup.
                    saveConfigChange(
                        EditConfig.DesktopAudioSetting::class.java,
                        name
                    )
                }
            }
        }
    }

    /**
     * Memorial day settings are saved as a whole on each change, with no argument passed to the
     * provider.
     */
    private fun forwardMemorialSettingChanges() {
        val view = findViewById<MemorialDaySettingView>(R.id.memorialDaySettingView)
        if (view != null) {
            view.listener = object : MemorialDaySettingView.SettingChangeListener {
                override fun onSettingChanged() {
                    baseAppWidgetEditProvider?.saveMemorial()
                    saveConfigChange(EditConfig.MemorialDaySetting::class.java)
                }
            }
        }
    }

    /**
     * The tapping mode is passed to the provider as a boolean, where true means automatic.
     */
    private fun forwardTappingMethodChanges() {
        val view = findViewById<WoodenFishTappingView>(R.id.woodenFishTappingView)
        if (view != null) {
            view.listener = object : WoodenFishTappingView.OnAutoChangeListener {
                override fun onAutoChanged(isAuto: Boolean) {
                    baseAppWidgetEditProvider?.saveTappingAuto(isAuto)
                    saveConfigChange(EditConfig.WoodenFishTappingMethod::class.java)
                }
            }
        }
    }

    /**
     * The chosen sound name is passed straight to the provider; the change is recorded under the
     * sound editor's class title.
     */
    private fun forwardSoundChanges() {
        val view = findViewById<WoodenFishSoundListView>(R.id.woodenFishSoundList)
        if (view != null) {
            view.listener = object : WoodenFishSoundListView.SoundSelectListener {
                override fun onSoundSelected(sound: String) {
                    baseAppWidgetEditProvider?.saveSound(sound)
                    saveConfigChange(EditConfig.WoodenFishSound::class.java)
                }
            }
        }
    }

    /**
     * Effects are saved as a whole after any selection change in the effects editor.
     */
    private fun forwardEffectChanges() {
        val view = findViewById<SpecialEffectsSelectView>(R.id.specialEffectsSelectView)
        if (view != null) {
            view.listener = object : SpecialEffectsSelectView.OnEffectChangeListener {
                override fun onEffectChanged() {
                    baseAppWidgetEditProvider?.saveEffects()
                    saveConfigChange(EditConfig.SpecialEffects::class.java)
                }
            }
        }
    }

    /**
     * Each custom text config carries its own title, so several text fields on one widget are
     * tracked as separate entries.
     */
    private fun forwardCustomTextChanges() {
        val view = findViewById<CustomTextInputView>(R.id.customTextInputView)
        if (view != null) {
            view.listener = object : CustomTextInputView.OnTextChangedListener {
                override fun onChanged(text: EditConfig.CustomText) {
                    baseAppWidgetEditProvider?.saveCustomText()
                    // The class is taken from the runtime instance, so if the title is empty the
                    // titles lookup uses the concrete CustomText class.
                    saveConfigChange(
                        text::class.java,
                        text.title
                    )
                }
            }
        }
    }

    private fun forwardBorderSelectChanges() {
        val view = findViewById<PictureBorderSelectView>(R.id.pictureBorderSelectView)
        if (view != null) {
            view.listener = object : PictureBorderSelectView.OnBorderSelectedListener {
                override fun onBorderChanged() {
                    // The border change is reported to the tracker before it is saved, using the
                    // same unlockInfo fallbacks as the air conditioner clicks.
                    EventTracker.trackEvent(
                        CipherFacade.decode(""),
                        EventTracker.buildParams(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            WidgetDetailAct.unlockInfo?.activity?.get()?.getPinText()
                                ?: "",
                            WidgetDetailAct.unlockInfo?.widgetCode ?: "")
                    )
                    baseAppWidgetEditProvider?.saveBorder()
                    saveConfigChange(EditConfig.PictureBorder::class.java)
                }
            }
        }
    }

    /**
     * Interval changes only mark the edit here; this handler makes no provider call.
     */
    private fun forwardIntervalChanges() {
        val view = findViewById<PicturePollingIntervalView>(R.id.picturePollingIntervalView)
        if (view != null) {
            view.listener = object : PicturePollingIntervalView.IntervalChangeListener {
                override fun onIntervalChanged() {
                    saveConfigChange(EditConfig.PicturePollingInterval::class.java)
                }
            }
        }
    }

    /**
     * Only a photo removal counts as an edit. Reordering is forwarded to the provider but left out
     * of the change bookkeeping.
     */
    private fun forwardMultiPhotoSelectChanges() {
        val view = findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView)
        if (view != null) {
            view.selectedListener = object : MultiPhotoSelectView.SelectedListener {
                override fun onItemRemoved(position: Int) {
                    baseAppWidgetEditProvider?.removePhoto(position)
                    saveConfigChange(EditConfig.MultiPhotoSelect::class.java)
                }

                override fun onAddClicked(fromPos: Int, toPos: Int) {
                    // Despite the callback's name, its from and to positions are handed to
                    // swapPhotos, and no change is recorded.
                    baseAppWidgetEditProvider?.swapPhotos(fromPos, toPos)
                }
            }
        }
    }

    /**
     * The selected app bean is saved through the provider before the change is recorded.
     */
    private fun forwardAppSelectChanges() {
        val view = findViewById<CurAppView>(R.id.curAppView)
        if (view != null) {
            view.listener = object : CurAppView.AppSelectListener {
                override fun onAppSelected(bean: QuickStartAppBean) {
                    baseAppWidgetEditProvider?.saveQuickApp(bean)
                    saveConfigChange(EditConfig.AppSelect::class.java)
                }
            }
        }
    }

    private fun forwardIconCornerChanges() {
        val view = findViewById<IconCornerView>(R.id.iconCornerView)
        // Unlike the optional editors above, this one is dereferenced without a check, so the
        // inflated layout must contain iconCornerView.
        view.listener = object : IconCornerView.OnCornerChangedListener {
            override fun onCornerChanged(iconCorner: EditConfig.IconCorner) {
                baseAppWidgetEditProvider?.saveIconCorner(iconCorner)
                saveConfigChange(EditConfig.IconCorner::class.java)
            }
        }
    }

    /**
     * Rebuilds the editor panel for the current provider. It resets changed, hides every editor,
     * then for each entry of editConfigs shows and fills the matching view and records its title
     * in visibleConfigs. An empty or missing editConfigs leaves everything hidden and stores the
     * set unchanged.
     */
    private fun hideAllViews() {
        // Showing a provider's editors starts a clean edit session, so earlier edits no longer
        // count for isChanged.
        changed = false
        findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView).visibility = View.GONE
        findViewById<BackgroundColorView>(R.id.backgroundColorView).visibility = View.GONE
        findViewById<TextColorView>(R.id.textColorView).visibility = View.GONE
        findViewById<StudentGenderView>(R.id.studentGenderView).visibility = View.GONE
        findViewById<ClockTimeFormatView>(R.id.timeFormatView).visibility = View.GONE
        findViewById<PhotoSelectView>(R.id.photoSelectView).visibility = View.GONE
        findViewById<IconColumnView>(R.id.iconColumView).visibility = View.GONE
        findViewById<IconColumnView>(R.id.iconColumView).visibility = View.GONE
        findViewById<IconCornerView>(R.id.iconCornerView).visibility = View.GONE
        findViewById<CurAppView>(R.id.curAppView).visibility = View.GONE
        findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView).visibility = View.GONE
        findViewById<PicturePollingIntervalView>(R.id.picturePollingIntervalView).visibility = View.GONE
        findViewById<PictureBorderSelectView>(R.id.pictureBorderSelectView).visibility = View.GONE
        findViewById<CustomTextInputView>(R.id.customTextInputView).visibility = View.GONE
        findViewById<SpecialEffectsSelectView>(R.id.specialEffectsSelectView).visibility = View.GONE
        findViewById<WoodenFishSoundListView>(R.id.woodenFishSoundList).visibility = View.GONE
        findViewById<WoodenFishTappingView>(R.id.woodenFishTappingView).visibility = View.GONE
        findViewById<MemorialDaySettingView>(R.id.memorialDaySettingView).visibility = View.GONE
        findViewById<DesktopAudioSettingView>(R.id.desktopAudioSettingView).visibility = View.GONE
        findViewById<CustomAvatarView>(R.id.customAvatarView).visibility = View.GONE
        findViewById<AirConditionerEditView>(R.id.airConditionerView).visibility = View.GONE
        findViewById<CustomAreaView>(R.id.customAreaView).visibility = View.GONE
        // Without a provider this is an empty list, so no editor is shown.
        val editConfigs = baseAppWidgetEditProvider?.editConfigs ?: listOf()
        // Reuses the stored set for this code, so titles from earlier calls for the same widget
        // are kept.
        var config = visibleConfigs[baseAppWidgetEditProvider?.widgetConfig?.code ?: ""]
        config = when (config == null) {
            true -> {
                HashSet<String>()
            }
            else -> {
                config
            }
        }
        // Config types with no branch below show no editor, but they still go through the title
        // bookkeeping at the end of the loop.
        for (allConfig in editConfigs) {
            when (allConfig) {
                is EditConfig.BackgroundColor -> {
                    findViewById<BackgroundColorView>(R.id.backgroundColorView).visibility = View.VISIBLE
                    findViewById<BackgroundColorView>(R.id.backgroundColorView).selectBackgroundColor(
                        allConfig
                    )
                    // The background editor also receives the provider's aspect ratio, which may
                    // be null.
                    findViewById<BackgroundColorView>(R.id.backgroundColorView).updateAspectRatio(
                        baseAppWidgetEditProvider?.aspectRatio
                    )
                }

                is EditConfig.TextColor -> {
                    findViewById<TextColorView>(R.id.textColorView).visibility = View.VISIBLE
                    findViewById<TextColorView>(R.id.textColorView).selectTextColor(allConfig)
                }

                is EditConfig.Alpha -> {
                    findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView).visibility = View.VISIBLE
                    findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView).applyAlpha(allConfig)
                }

                is EditConfig.StudentGender -> {
                    findViewById<StudentGenderView>(R.id.studentGenderView).visibility = View.VISIBLE
                    findViewById<StudentGenderView>(R.id.studentGenderView).setGender(allConfig)
                }

                is EditConfig.TimeFormat -> {
                    findViewById<ClockTimeFormatView>(R.id.timeFormatView).visibility = View.VISIBLE
                    findViewById<ClockTimeFormatView>(R.id.timeFormatView).setTimeFormat(allConfig)
                }

                is EditConfig.PhotoSelect -> {
                    findViewById<PhotoSelectView>(R.id.photoSelectView).visibility = View.VISIBLE
                    findViewById<PhotoSelectView>(R.id.photoSelectView).setAspectRatioIfNotNull(
                        baseAppWidgetEditProvider?.photoAspectRatio
                    )
                }

                is EditConfig.IconColumnNum -> {
                    findViewById<IconColumnView>(R.id.iconColumView).visibility = View.VISIBLE
                    // The column editor is given the bean inside the config, not the config
                    // itself.
                    findViewById<IconColumnView>(R.id.iconColumView).applyIconColumnNum(
                        allConfig.iconColumnNumBean
                    )
                }

                is EditConfig.IconCorner -> {
                    findViewById<IconCornerView>(R.id.iconCornerView).visibility = View.VISIBLE
                    findViewById<IconCornerView>(R.id.iconCornerView).applyIconCorner(allConfig)
                }

                is EditConfig.AppSelect -> {
                    // The app editor becomes visible even without a bean. Only when quickBean is
                    // present are the app and the provider's local app list bound.
                    findViewById<CurAppView>(R.id.curAppView).visibility = View.VISIBLE
                    val quickBean = allConfig.quickBean
                    if (quickBean != null) {
                        findViewById<CurAppView>(R.id.curAppView).bindApp(
                            quickBean
                        )
                        findViewById<CurAppView>(R.id.curAppView).localAppList =
                            baseAppWidgetEditProvider?.localAppList
                    }
                }

                is EditConfig.MultiPhotoSelect -> {
                    findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView).visibility = View.VISIBLE
                    // The multi photo editor receives the config and the provider's aspect ratio
                    // list; an empty list is used when no provider or list is available.
                    findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView).setSelectConfig(
                        allConfig
                    )
                    findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView).replaceAspectRatios(
                        baseAppWidgetEditProvider?.aspectRatios ?: listOf()
                    )
                }

                is EditConfig.PicturePollingInterval -> {
                    findViewById<PicturePollingIntervalView>(R.id.picturePollingIntervalView).visibility =
                        View.VISIBLE
                    findViewById<PicturePollingIntervalView>(R.id.picturePollingIntervalView).setInterval(
                        allConfig
                    )
                }

                is EditConfig.PictureBorder -> {
                    findViewById<PictureBorderSelectView>(R.id.pictureBorderSelectView).visibility = View.VISIBLE
                    findViewById<PictureBorderSelectView>(R.id.pictureBorderSelectView).selectBorder(
                        allConfig
                    )
                }

                is EditConfig.CustomText -> {
                    findViewById<CustomTextInputView>(R.id.customTextInputView).visibility = View.VISIBLE
                    findViewById<CustomTextInputView>(R.id.customTextInputView).setCustomText(
                        allConfig
                    )
                }

                is EditConfig.SpecialEffects -> {
                    findViewById<SpecialEffectsSelectView>(R.id.specialEffectsSelectView).visibility =
                        View.VISIBLE
                    findViewById<SpecialEffectsSelectView>(R.id.specialEffectsSelectView).setEffect(
                        allConfig
                    )
                }

                is EditConfig.WoodenFishSound -> {
                    findViewById<WoodenFishSoundListView>(R.id.woodenFishSoundList).visibility = View.VISIBLE
                    findViewById<WoodenFishSoundListView>(R.id.woodenFishSoundList).setSelectedSound(
                        allConfig
                    )
                }

                is EditConfig.WoodenFishTappingMethod -> {
                    findViewById<WoodenFishTappingView>(R.id.woodenFishTappingView).visibility = View.VISIBLE
                    findViewById<WoodenFishTappingView>(R.id.woodenFishTappingView).setTappingMethod(
                        allConfig
                    )
                }

                is EditConfig.MemorialDaySetting -> {
                    findViewById<MemorialDaySettingView>(R.id.memorialDaySettingView).visibility = View.VISIBLE
                    findViewById<MemorialDaySettingView>(R.id.memorialDaySettingView).updateSetting(
                        allConfig
                    )
                }

                is EditConfig.DesktopAudioSetting -> {
                    findViewById<DesktopAudioSettingView>(R.id.desktopAudioSettingView).visibility = View.VISIBLE
                    findViewById<DesktopAudioSettingView>(R.id.desktopAudioSettingView).setAudioSetting(
                        allConfig
                    )
                }

                is EditConfig.CustomAvatar -> {
                    findViewById<CustomAvatarView>(R.id.customAvatarView).visibility = View.VISIBLE
                    // The avatar editor gets the provider's avatars, or an empty list when none
                    // are available.
                    findViewById<CustomAvatarView>(R.id.customAvatarView).setData(
                        allConfig,
                        baseAppWidgetEditProvider?.avatars ?: arrayListOf()
                    )
                    // When the provider or its aspectRatios is null, a one-element list holding
                    // Size(4, 3) is used, so the editor is sized 4 by 3.
                    val sizes = baseAppWidgetEditProvider?.aspectRatios
                        ?: CollectionUtils.listOfSize(Size(4, 3))
                    // A provider list that is present but empty skips setSize, because only the
                    // first size is ever used.
                    if (sizes.isNotEmpty()) {
                        findViewById<CustomAvatarView>(R.id.customAvatarView).setSize(sizes[0])
                    }
                }

                is EditConfig.AirConditioner -> {
                    findViewById<AirConditionerEditView>(R.id.airConditionerView).visibility = View.VISIBLE
                    findViewById<AirConditionerEditView>(R.id.airConditionerView).bindConfig(
                        allConfig
                    )
                }

                is EditConfig.CustomAreaWeather -> {
                    findViewById<CustomAreaView>(R.id.customAreaView).visibility = View.VISIBLE
                    findViewById<CustomAreaView>(R.id.customAreaView).setWeather(
                        allConfig
                    )
                }
            }
            // Custom text is recorded by its own title and desktop audio by a fixed set of four
            // labels. Every other type is recorded by its titles-map entry.
            if (allConfig is EditConfig.CustomText) {
                config.add(allConfig.title)
            } else if (allConfig is EditConfig.DesktopAudioSetting) {
                config.addAll(
                    ArrayUtils.toSet(
                        arrayOf(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode("")
                        )
                    )
                )
            } else {
                // A type with no titles entry skips straight to the next config. Since this is the
                // last step of the loop, it only skips the title.
                val title = EditConfig.titles[allConfig::class.java] ?: continue
                config.add(title)
            }
        }
        // The set is written back even when empty, so commitChanges finds an entry for this code.
        visibleConfigs[baseAppWidgetEditProvider?.widgetConfig?.code ?: ""] = config
    }

    /**
     * This and the following editors are looked up without a null check, so each must exist in the
     * inflated layout.
     */
    private fun forwardTextColorChanges() {
        val view = findViewById<TextColorView>(R.id.textColorView)
        // The selected color bean is forwarded to the provider before the change is recorded.
        view.listeners = object : TextColorView.OnColorSelectListener {
            override fun onColorSelected(color: ColorBean) {
                baseAppWidgetEditProvider?.saveTextColor(color)
                saveConfigChange(EditConfig.TextColor::class.java)
            }
        }
    }

    private fun forwardAlphaChanges() {
        val view = findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView)
        view.listeners = object : BackgroundAlphaView.AlphaListener {
            // The alpha arrives as an Int and is saved unchanged by this layout.
            override fun onAlphaChanged(alpha: Int) {
                baseAppWidgetEditProvider?.saveAlpha(alpha)
                saveConfigChange(EditConfig.Alpha::class.java)
            }
        }
    }

    private fun forwardBackgroundColorChanges() {
        val view = findViewById<BackgroundColorView>(R.id.backgroundColorView)
        view.listeners = object : BackgroundColorView.ChooseListener {
            // The background choice object is saved as a whole through the provider.
            override fun onChoose(choose: BackgroundColorChoose) {
                baseAppWidgetEditProvider?.saveBackgroundChoose(choose)
                saveConfigChange(EditConfig.BackgroundColor::class.java)
            }
        }
    }

    private fun forwardLocationChanges() {
        // Despite the method name, this attaches a listener to the theme style view, and that
        // listener does nothing.
        val themeStyleView = findViewById<ThemeStyleView>(R.id.themeStyleView)
        themeStyleView.listeners = object : ThemeStyleView.OnThemeSelectListener {
            override fun onThemeSelected(theme: WidgetTheme) {
                // Theme selection is not handled by this layout.
            }
        }
    }

    private fun forwardGenderChanges() {
        val view = findViewById<StudentGenderView>(R.id.studentGenderView)
        view.listener = object : StudentGenderView.OnGenderSelectListener {
            // The gender arrives as an Int code and is forwarded to the provider as is.
            override fun onGenderSelected(gender: Int) {
                baseAppWidgetEditProvider?.saveGender(gender)
                saveConfigChange(EditConfig.StudentGender::class.java)
            }
        }
    }

    private fun forwardTimeFormatChanges() {
        val view = findViewById<ClockTimeFormatView>(R.id.timeFormatView)
        view.listener = object : ClockTimeFormatView.FormatListener {
            override fun onHourFormatChanged(isHour: Boolean) {
                // Setting the flag here is repeated by saveConfigChange below; the end result is
                // the same either way.
                setChange(true)
                baseAppWidgetEditProvider?.saveTimeFormat(isHour)
                saveConfigChange(EditConfig.TimeFormat::class.java)
            }
        }
    }

    private fun forwardPhotoSelectChanges() {
        val view = findViewById<PhotoSelectView>(R.id.photoSelectView)
        view.listener = object : PhotoSelectView.OnPhotoSelectedListener {
            // The selected photo is forwarded by name to the provider.
            override fun onPhotoSelected(name: String) {
                baseAppWidgetEditProvider?.savePhoto(name)
                saveConfigChange(EditConfig.PhotoSelect::class.java)
            }
        }
    }

    private fun forwardIconColumnChanges() {
        val view = findViewById<IconColumnView>(R.id.iconColumView)
        view.listener = object : IconColumnView.OnNumChangedListener {
            // The whole column bean is saved, not just a number.
            override fun onNumChanged(bean: IconColumnNumBean) {
                baseAppWidgetEditProvider?.saveIconColumn(bean)
                saveConfigChange(EditConfig.IconColumnNum::class.java)
            }
        }
    }

    private fun forwardLocationSelectChanges() {
        val view = findViewById<CustomAreaView>(R.id.customAreaView)
        view.listener = object : CustomAreaView.LocationSelectListener {
            // The location is always saved. Only when needReload is true is it recorded as a user
            // change, so a pick with needReload false leaves isChanged and hiddenConfigs as they
            // were.
            override fun onLocationSelected(bean: LocationBean, needReload: Boolean) {
                baseAppWidgetEditProvider?.saveLocation(bean)
                if (needReload) {
                    saveConfigChange(EditConfig.CustomAreaWeather::class.java)
                }
            }
        }
    }

    /**
     * Attaching a provider replaces any previous one. The editor rebuild is posted so that it runs
     * after the initial inflation queued by init and on the UI thread.
     */
    fun attachProvider(av: BaseEditProvider) {
        baseAppWidgetEditProvider = av
        // The provider is bound to this layout before the posted rebuild runs, so hideAllViews
        // sees the provider's state at that time.
        av.bindView(this)
        post { hideAllViews() }
    }

    fun commitChanges() {
        // Both title sets are looked up under the same code key that hideAllViews and
        // saveConfigChange used, with an empty string when no provider or code is present.
        val code = baseAppWidgetEditProvider?.widgetConfig?.code ?: ""
        val visibleTitle =
            visibleConfigs[code]?.joinToString(CipherFacade.decode(""))
                ?: ""
        val hideTitles =
            hiddenConfigs[code]?.joinToString(CipherFacade.decode(""))
                ?: ""
        // The event is sent only when at least one editor title was recorded as shown and at least
        // one as changed for this widget.
        if (visibleTitle.isNotEmpty() && hideTitles.isNotEmpty()) {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildParams(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    visibleTitle,
                    hideTitles,
                    WidgetDetailAct.unlockInfo?.activity?.get()?.getPinText() ?: "",
                    WidgetDetailAct.unlockInfo?.widgetCode ?: "")
            )
        }
        // The commit happens whether or not anything was tracked or changed. It does nothing when
        // no provider is attached.
        baseAppWidgetEditProvider?.commit()
    }

    /**
     * Called through QuickAppChangeListener. Only editors that are currently visible are
     * refreshed, so widgets without an app or photo editor are not touched.
     */
    override fun onQuickAppChanged(bean: QuickStartAppBean) {
        if (findViewById<CurAppView>(R.id.curAppView).visibility == View.VISIBLE) {
            findViewById<CurAppView>(R.id.curAppView).bindApp(bean)
        }
        if (findViewById<PhotoSelectView>(R.id.photoSelectView).visibility == View.VISIBLE) {
            // The photo editor gets the provider's current photoAspectRatio again after the quick
            // app changes.
            findViewById<PhotoSelectView>(R.id.photoSelectView).setAspectRatioIfNotNull(
                baseAppWidgetEditProvider?.photoAspectRatio
            )
        }
    }
}
