/*
 * Centre popup that offers to replace one of the first two pets returned by PetManager.getPetViews
 * with petBean. onCreate loads the two previews into pet1 and pet2, then binds the click
 * listeners. The listeners read those fields only when tapped. With fewer than two pet views the
 * fields stay null, so a replace tap just reports its event, passes 1 to the callback and
 * dismisses. Each show of the popup reports a tracking event.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PetManager
import unnamed.ResultCallback

class AddPet4DoubleDialog : BaseCenterPopupView {

    /**
     * Assigned in the only constructor and used as the Glide context for the previews.
     */
    lateinit var mContext: Context
    var petBean: PetBean
    /**
     * Optional. Receives 1 after either replace button is tapped, whether or not a replacement
     * actually happened.
     */
    var callBack :ResultCallback<Int>?

    var pet1: PetBean? = null
    /**
     * Both stay null until loadPetPreviews finds at least two pet views.
     */
    var pet2: PetBean? = null

    constructor(context: Context, bean: PetBean, c :ResultCallback<Int>? = null) : super(context) {
        mContext = context
        petBean = bean
        callBack = c
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_add_pet_for_double

    override fun bindClickListeners() {

        ////关闭
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {

            ////关闭按钮
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )


            // Closing reports its event and dismisses without invoking callBack.
            dismiss()
        }

        ////替换幼崽1
        findViewById<TextView>(R.id.tvReplacePet1).setOnClickListener {

            // The last property is pet1's wallpaperName, or an empty string if pet1 is null.
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    pet1?.wallpaperName ?: ""
                )
            )
            pet1?.let {
                // The existing pet is passed first and the incoming petBean second.
                PetManager.replacePet(it,petBean)
            }
            callBack?.call(1)
            dismiss()
        }

        ////替换幼崽2
        findViewById<TextView>(R.id.tvReplacePet2).setOnClickListener {

            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    pet2?.wallpaperName ?: ""
                )
            )
            pet2?.let {
                PetManager.replacePet(it,petBean)
            }
            callBack?.call(1)
            dismiss()
        }
    }

    private fun loadPetPreviews() {

        val findedPet = PetManager.getPetViews()

        // With zero or one view nothing is loaded. With three or more, only indices 0 and 1 are
        // used.
        if(findedPet.size >= 2) {
            pet1 = findedPet[0].petBean
            Glide.with(mContext).load(pet1?.previewImage).into(findViewById<ImageView>(R.id.imgPet1))
            pet2 = findedPet[1].petBean
            Glide.with(mContext).load(pet2?.previewImage).into(findViewById<ImageView>(R.id.imgPet2))
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadPetPreviews()
        bindClickListeners()
    }

    override fun getMaxWidth(): Int {
        // Screen width minus 64dp. For example, a 1080px screen at density 3 gives 1080 - 192 =
        // 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onShow() {
        super.onShow()
        // Sent on every show, with three properties instead of the four used by the click events.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""))
        )
    }
}
