/*
 * Shows a bottom popup that introduces theme details and reports the user's choice to listener.
 * The themeDetailsGuideTutorial view opens the theme tutorial through CourseDialogHelper and
 * passes false, while any view in the gpAllSelect group passes true. Both paths invoke listener
 * before dismiss, so the caller gets the result while the popup is still open. onCreate binds the
 * views, which sends an open event, and then records the showing with PopupStats. reportEvent
 * places its two arguments among fixed values from CipherFacade.keyedTransform.
 */
package com.dalritro.pipi.wallpaper.theme.guide

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.PopupStats

class ThemeDetailsHintDialog(
    var mContext: Context,
    var listener: (select: Boolean) -> Unit
) : BaseBottomPopupView(mContext) {


    fun interface ResultCallback {
        fun onResult(result: Boolean)

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_details_guide
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
        PopupStats.recordThemeDetailsShown()
    }

    private fun bindViews() {

        reportEvent("", CipherFacade.keyedTransform(""))

        findViewById<TextView>(R.id.themeDetailsGuideTutorial).setOnClickListener {
            reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            // The tutorial is shown with mContext before this popup is dismissed.
            CourseDialogHelper.showTheme(mContext, true)
            listener.invoke(false)
            dismiss()
        }

        setGroupClickListener(findViewById<Group>(R.id.gpAllSelect)) {
            // an extra event is reported only when the label_3 view is tapped
            if (it.id == findViewById<TextView>(R.id.label_3).id) {
                reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            }
            listener.invoke(true)
            dismiss()
        }
    }

    private fun reportEvent(shows: String, type: String) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), shows, type)
        )
    }
}
