/*
 * Makes a view clickable only when the clickEnabled flag equals 1. Each accepted click records a
 * tracking event and opens a web page through SdkCore with nested JSON parameters. setClickEnabled
 * must run before bindClickListener, because binding reads the flag only once.
 */
package unnamed

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import org.json.JSONObject
import unnamed.AppConfig2.FlagSwitch

object ClickReporter {

    /**
     * Only 1 enables clicks; the default 0 and null disable them.
     */
    private var clickEnabled: Int? = 0

    fun setClickEnabled(value: Int?) {
        clickEnabled = value
    }

    fun bindClickListener(view: View) {
        // When disabled, the view's visibility and listener are left unchanged.
        if (clickEnabled != null && clickEnabled == 1) {
            view.visibility = View.VISIBLE
            view.setOnClickListener { v ->
                onViewClicked(
                    view,
                    v
                )
            }
        }
    }

    private fun onViewClicked(view: View, v: View) {
        // Clicks on the same view within 1000 ms of the last accepted one are ignored.
        if (!DebouncingUtils.isValid(
                view,
                1000L
            )
        ) {
            return
        }
        ClickReporter.reportClick(view.context)
    }

    fun isClickEnabled(): Boolean {
        return clickEnabled != null && clickEnabled == 1
    }

    private fun reportClick(context: Context) {
        val properties = EventTracker.buildProperties(
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform("")
        )

        EventTracker.trackEvent(CipherFacade.keyedTransform(""), properties)

        val sdkParams = JSONObject()
        val webParams = JSONObject()
        sdkParams.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        // webParams is nested under its own key inside sdkParams.
        sdkParams.put(CipherFacade.keyedTransform(""), webParams)
        // FlagSwitch chooses which of two values goes under the same key.
        if (FlagSwitch.isEnabled()) {
            webParams.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        } else {
            webParams.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        }
        webParams.put(CipherFacade.keyedTransform(""), true)
        webParams.put(CipherFacade.keyedTransform(""), true)
        webParams.put(CipherFacade.keyedTransform(""), false)
        SdkCore.openWebPage(context, sdkParams.toString())

    }

}
