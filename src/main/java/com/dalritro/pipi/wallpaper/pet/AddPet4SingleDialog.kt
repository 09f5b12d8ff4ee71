/*
 * A centered popup that offers to add the given pet alongside the current one, or to replace it.
 * onCreate first captures pet1, the bean of the sole shown pet view, and then wires the close, add
 * and replace buttons. Each button logs a tracking event before it acts. Add and replace both hand
 * petBean to PetManager, report 1 through the optional callback and dismiss, while close only
 * dismisses. pet1 is state set in onCreate and read by the replace handler, so it stays null
 * unless exactly one pet view existed when the popup was created.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_add_pet_for_single.view.*
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PetManager
import unnamed.ResultCallback

class AddPet4SingleDialog(
    context: Context,
    petBean: PetBean,
    callBack: ResultCallback<Int>? = null,
) : BaseCenterPopupView(context) {

    var mContext: Context = context

    var callBack: ResultCallback<Int>?

    var pet1: PetBean? = null

    var petBean: PetBean

    init {
        this.petBean = petBean
        this.callBack = callBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_pet_for_single
    }

    override fun getMaxWidth(): Int {
        // The width cap is the screen width less 64dp, which leaves a margin beside the dialog;
        // for example, a 1080px-wide screen at density 3 gives 1080 - 192 = 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        // pet1 is read once, when the popup is created, not at click time, so pet changes made
        // while the dialog is open are not seen by the replace handler.
        loadPet1()
        initClickListeners()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties (
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
    }

    // The pet to be replaced is only known when exactly one pet is currently shown
    private fun loadPet1() {
        val pets = PetManager.getPetViews()
        // With zero pet views, or with two or more, pet1 keeps its previous value, which is null
        // on a fresh dialog.
        if (pets.size == 1) {
            val petView: PetView4Float = pets[0]
            pet1 = petView.getPetBean()
        }
    }

    private fun initClickListeners() {
        imgClose.setOnClickListener {
            onCloseClick(it)
        }
        clAddPet.setOnClickListener {
                onAddPetClick(it)
        }
        clReplacePet.setOnClickListener {
            onReplacePetClick(it)
        }
    }

    private fun onAddPetClick(v: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        PetManager.addPet(petBean)
        // The callback receives 1 for both add and replace, so a caller cannot tell the two apart
        // by its value.
        callBack?.call(1)
        dismiss()
    }


    private fun onReplacePetClick(v: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        // Replacement needs the pet captured by loadPet1; when pet1 is null this step is skipped.
        pet1?.let {
            PetManager.replacePet(it, petBean)
        }
        callBack?.call(1)
        dismiss()
    }

    private fun onCloseClick(v: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        dismiss()
    }
}
