/*
 * Binds each PetBean to a grid row with its name, its preview image and two labels. The labels are
 * shown only while the pet is in use, which is when some view from PetManager.getPetViews carries
 * a bean with the same id. Tapping the cancel label removes the pet through PetManager and hides
 * both labels on that row at once.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PetManager

/*
我的宠物列表的适配器
 */
class MyPetAdapter : BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_my_pet_list) {

    override fun convert(helper: BaseViewHolder, item: PetBean) {
        // A null name is shown as empty text rather than as the string "null".
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.wallpaperName?:""
        Glide.with(context)
            .load(item.previewImage)
            .into(helper.itemView.findViewById<ImageView>(R.id.imgPreView))

        helper.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility =
            if (isInUse(item)) View.VISIBLE else View.GONE
        helper.itemView.findViewById<TextView>(R.id.tvUseIng).visibility =
            if (isInUse(item)) View.VISIBLE else View.GONE

        helper.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).setOnClickListener {
            onUseClick(item, helper, it)
        }
    }

    private fun isInUse(item: PetBean): Boolean {
        // The loop scans every pet view without stopping at the first match; the pet counts as in
        // use if any view's bean id equals item.id.
        var inUser = false
        val pets = PetManager.getPetViews()
        for (petView in pets) {
            if (petView.getPetBean().id == item.id) {
                inUser = true
            }
        }
        return inUser
    }

    private fun onUseClick(item: PetBean, helper: BaseViewHolder, it: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                item.wallpaperName.toString()
            )
        )
        PetManager.removePet(item)
        // Hiding the labels directly updates this row without waiting for a rebind; other rows are
        // not refreshed here.
        helper.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility = View.GONE
        helper.itemView.findViewById<TextView>(R.id.tvUseIng).visibility = View.GONE
    }

}
