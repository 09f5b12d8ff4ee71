/*
 * Receives a broadcast carrying an int request code and logs which source asked for a widget to be
 * added. The code is matched against four AddWidgetRequestCode entries, and each match is logged
 * with that entry's des.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade
import unnamed.EventTracker

class AddWidgetReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val EXTRA_REQUEST_CODE = CipherFacade.keyedTransform("")
    }

    /**
     * The same event as every other source, with the entry's des added as a fifth property to tell
     * the sources apart.
     */
    private fun reportRequest(code: AddWidgetRequestCode) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                code.des
            )
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null extra, and a missing extra gives 0; neither matches a request
        // code.
        val extra = intent?.getIntExtra(EXTRA_REQUEST_CODE, 0)
        // The code is appended to the tag text, which reads "null" when the intent was null.
        Tag.instanceTag(CipherFacade.keyedTransform("") + extra)
        // Codes that match no branch log nothing; if two entries shared a code, only the first
        // branch listed would run.
        when (extra) {
            AddWidgetRequestCode.PUSH.code -> reportRequest(AddWidgetRequestCode.PUSH)
            AddWidgetRequestCode.QUICK_ENTRY.code -> reportRequest(AddWidgetRequestCode.QUICK_ENTRY)
            AddWidgetRequestCode.WEEK.code -> reportRequest(AddWidgetRequestCode.WEEK)
            AddWidgetRequestCode.ICON.code -> reportRequest(AddWidgetRequestCode.ICON)
        }
    }
}
