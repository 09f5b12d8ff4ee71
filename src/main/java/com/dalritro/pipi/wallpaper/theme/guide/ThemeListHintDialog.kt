/*
 * Shows a full-screen hint that previews one ThemeBean and lets the user open that theme's detail
 * screen. onCreate fills the preview from item, then binds the click handlers and reports an open
 * event, and then records the showing with PopupStats. Tapping the outer dialogLayout only closes
 * the popup. Tapping themeContainer reports a click event and starts ThemeDetailAct with the theme
 * id before closing. The onDismiss override reports one more event on its way to the base
 * handling.
 */
package com.dalritro.pipi.wallpaper.theme.guide

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PopupStats

class ThemeListHintDialog(
    var mContext: Context,
    val item: ThemeBean
) : BaseFullScreenPopupView(
    mContext
) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_list_hint_guide
    }

    override fun onCreate() {
        super.onCreate()
        bindThemeData()
        bindViews()
        PopupStats.recordThemeListShown()
    }

    private fun bindViews() {

        reportEvent("", CipherFacade.keyedTransform(""))

        findViewById<ConstraintLayout>(R.id.dialogLayout).setOnClickListener {
            dismiss()
        }

        findViewById<ConstraintLayout>(R.id.themeContainer).setOnClickListener {
            reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            val intent = Intent(mContext, ThemeDetailAct::class.java)
            intent.putExtra(ThemeDetailAct.themeIdExtraKey, item.id.toString())
            // The detail screen is started before dismiss, so the click event comes before the
            // event from onDismiss.
            mContext.startActivity(intent)
            dismiss()
        }
    }

    private fun bindThemeData() {
        Glide.with(context).load(item.coverImg)
            .into(findViewById<ImageView>(R.id.imgCover))

        // The avatar loads only when both author and its headUrl are non-null. Otherwise imgAuthor
        // keeps whatever the layout gives it.
        item.author?.let {
            it.headUrl?.let { it1 ->
                Glide.with(context).load(it1).placeholder(R.drawable.place_holder_c12)
                    .into(findViewById<CircleImageView>(R.id.imgAuthor))
            }
        }

        // Null title, author name or usage text falls back to an empty string, so no TextView is
        // given null.
        findViewById<TextView>(R.id.tvName).text = item.themeTitle ?: ""
        findViewById<TextView>(R.id.tvAuthor).text = item.author?.name ?: ""
        findViewById<TextView>(R.id.tvUseInfo).text = item.usedCountStr ?: ""

        // Only a vipFeatures value of exactly 1 shows vipLogo. Any other value, such as 0 or 2,
        // hides it with GONE so it takes no space.
        if (item.vipFeatures == 1) {
            findViewById<ImageView>(R.id.vipLogo).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.vipLogo).visibility = View.GONE
        }
    }

    override fun onDismiss() {
        // This is reported before super.onDismiss, so the event is sent ahead of the base class's
        // own dismiss handling.
        reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        super.onDismiss()
    }

    private fun reportEvent(shows: String, type: String) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), shows, type)
        )
    }

}
