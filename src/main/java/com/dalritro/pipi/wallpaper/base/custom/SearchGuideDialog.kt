/*
 * Shows a bottom popup that invites the user to search. Showing it tracks a display event; the
 * close icon tracks a click and dismisses; the search button tracks a click, starts SearchActivity
 * from the stored context and then dismisses.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.search.SearchActivity

import unnamed.CipherFacade
import unnamed.EventTracker

class SearchGuideDialog(context: Context) : BaseBottomPopupView(context) {

    /**
     * Context kept so the button handler can launch SearchActivity.
     */
    var mContext: Context = context

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { v: View? ->
            EventTracker.trackEvent(CipherFacade.cipher(""),
                EventTracker.buildProperties(
                    CipherFacade.cipher(""),
                    CipherFacade.cipher(""),
                    CipherFacade.cipher(""),CipherFacade.cipher(""))
            )
            dismiss()
        }
        findViewById<TextView>(R.id.tvGoSearch).setOnClickListener { v: View? ->
            EventTracker.trackEvent(CipherFacade.cipher(""),
                EventTracker.buildProperties(
                    CipherFacade.cipher(""),
                    CipherFacade.cipher(""),
                    CipherFacade.cipher(""),CipherFacade.cipher(""))
            )
            // The launch is issued before dismiss(), both within the same click.
            mContext.startActivity(Intent(mContext, SearchActivity::class.java))
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(CipherFacade.cipher(""),
            EventTracker.buildProperties(
                CipherFacade.cipher(""),
                CipherFacade.cipher(""),
                CipherFacade.cipher(""))
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_guide
    }
}
