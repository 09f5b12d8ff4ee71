/*
 * A bottom popup that lets the user choose voice on or off and a mode of single (1) or multi (2),
 * then passes both choices to callBack when the set button is tapped. The voice and mode fields
 * hold the current choices. onCreate paints them first and then binds the listeners. Every option
 * tap records an event and goes through updateVoiceSelection or updateModeSelection, which store
 * the value and restyle the two option views of that pair. On set, the popup dismisses, stores the
 * inverse of voice through setGuideShown, and invokes callBack with the final field values.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import kotlinx.android.synthetic.main.dialog_set_multi_wallaper.view.*
import unnamed.CipherFacade
import unnamed.EventTracker

class SetMultiWallpaperDialog(
    mContext: Context,
    var callBack: (voice: Boolean, mode: Int) -> Unit
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_multi_wallaper
    }

    /**
     * The starting voice choice is the inverse of the stored guide flag. If isGuideShown returns
     * true, voice starts false and the "no" option is highlighted.
     */
    var voice = !WallPaperModuleHelper.isGuideShown()

    // 1 = single, 2 = multi
    var mode = 1

    override fun onCreate() {
        super.onCreate()
        // Paints the starting field values before any tap, so the highlighted options match voice
        // and mode when the popup first appears.
        updateVoiceSelection(voice)
        updateModeSelection(mode)
        bindListeners()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
    }

    private fun bindListeners() {
        // Closing this way skips callBack and leaves the guide flag untouched, so nothing chosen
        // in the popup is applied or saved.
        imgClose.setOnClickListener { dismiss() }
        // Each option listener records its own analytics event and then routes through the
        // matching update method, which keeps the field and the styling in step.
        clVoiceYes.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            updateVoiceSelection(true)
        }
        clVoiceNo.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            updateVoiceSelection(false)
        }
        clSingle.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            updateModeSelection(1)
        }
        clMulti.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            updateModeSelection(2)
        }
        tvSet.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            // callBack receives whatever voice and mode hold at this moment, meaning the last
            // option tapped, or the starting values if none were tapped.
            dismiss()
            // Saves the inverse of voice, matching how voice is initialised. If the helper returns
            // what was stored, the next popup preselects the voice option chosen here.
            WallPaperModuleHelper.setGuideShown(voice.not())
            callBack.invoke(voice, mode)
        }
    }

    /**
     * Stores the choice first and then swaps the styling. The chosen option gets the common
     * bordered background and the button color, and the other option gets the neutral background
     * with black text.
     */
    private fun updateVoiceSelection(selection: Boolean) {

        voice = selection

        if (selection) {
            clVoiceYes.setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            tvVoiceYes.setTextColor(context.resources.getColor(R.color.bg_common_button))
            clVoiceNo.setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            tvVoiceNo.setTextColor(context.resources.getColor(R.color.black))

        } else {
            clVoiceYes.setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            tvVoiceYes.setTextColor(context.resources.getColor(R.color.black))
            clVoiceNo.setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            tvVoiceNo.setTextColor(context.resources.getColor(R.color.bg_common_button))

        }

    }

    private fun updateModeSelection(mode: Int) {

        // The parameter shadows the field, so the qualified name is needed to update the stored
        // mode.
        this.mode = mode

        // Only the value 1 counts as single. Any other value, such as 3, is stored as given and
        // styled as multi.
        if (mode == 1) {
            clSingle.setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            tvSingle.setTextColor(context.resources.getColor(R.color.bg_common_button))
            clMulti.setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            tvMulti.setTextColor(context.resources.getColor(R.color.black))
        } else {
            clMulti.setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            tvMulti.setTextColor(context.resources.getColor(R.color.bg_common_button))
            clSingle.setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            tvSingle.setTextColor(context.resources.getColor(R.color.black))
        }
    }

}
