package unnamed

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * Shows one of the app's popups: collects the options on an XPopup.Builder, takes the popup
 * (setDialog / setContent / asCustom … are the names callers use) and [show]s it.
 * `DialogBuilder(ctx)` and `DialogBuilder.Builder(ctx)` are the same thing.
 */
open class DialogBuilder(private val context: Context) {

    /** Same as [DialogBuilder]. */
    class Builder(context: Context) : DialogBuilder(context)

    private val builder = XPopup.Builder(context)
    private var popup: BasePopupView? = null

    // ---- closing ----
    fun setCancelable(cancelable: Boolean) = apply {
        builder.dismissOnBackPressed(cancelable)
        builder.dismissOnTouchOutside(cancelable)
    }

    fun cancelable(cancelable: Boolean) = setCancelable(cancelable)

    fun setCancelable(style: DialogStyle) = setStyle(style)

    fun setStyle(style: DialogStyle) = apply {
        builder.dismissOnBackPressed(style.dismissOnBackPressed)
        builder.dismissOnTouchOutside(style.dismissOnTouchOutside)
        builder.hasShadowBg(style.hasShadowBg)
    }

    /** 0: no shaded background behind the popup; any other value: shaded. */
    fun setStyle(style: Int) = apply { builder.hasShadowBg(style != 0) }

    fun dismissOnTouchOutside(dismiss: Boolean) = apply { builder.dismissOnTouchOutside(dismiss) }
    fun setCanceledOnTouchOutside(dismiss: Boolean) = dismissOnTouchOutside(dismiss)
    fun setDismissOnTouchOutside(dismiss: Boolean) = dismissOnTouchOutside(dismiss)
    fun setOutsideDismiss(dismiss: Boolean) = dismissOnTouchOutside(dismiss)

    /** View mode: the popup only shows content, a touch outside does not close it. */
    fun setViewMode(viewMode: Boolean) = dismissOnTouchOutside(!viewMode)

    fun dismissOnBackPressed(dismiss: Boolean) = apply { builder.dismissOnBackPressed(dismiss) }
    fun setAutoDismiss(autoDismiss: Boolean) = apply { builder.autoDismiss(autoDismiss) }

    // ---- look ----
    fun setBackgroundColor(color: Int) = apply { builder.shadowBgColor(color) }
    fun setDimBehind(dim: Boolean) = apply { builder.hasShadowBg(dim) }
    fun enableDrag(enable: Boolean) = apply { builder.enableDrag(enable) }
    fun setDraggable(enable: Boolean) = enableDrag(enable)
    fun setMaxWidth(maxWidth: Int) = apply { builder.maxWidth(maxWidth) }
    fun popupAnimation(animation: PopupAnimation?) = apply { builder.popupAnimation(animation) }
    fun setPopupAnimation(animation: PopupAnimation?) = popupAnimation(animation)

    /** Full screen: the popup takes the whole screen's width and height. */
    fun setFullScreen(fullScreen: Boolean) = apply {
        if (fullScreen) {
            builder.popupWidth(ScreenUtils.getScreenWidth())
            builder.popupHeight(ScreenUtils.getScreenHeight())
        }
    }

    // ---- the popup ----
    fun setDialog(view: BasePopupView) = apply { popup = builder.asCustom(view) }
    fun setContent(view: BasePopupView) = setDialog(view)
    fun setView(view: BasePopupView) = setDialog(view)
    fun setCustomView(view: BasePopupView) = setDialog(view)
    fun setContentView(view: BasePopupView) = setDialog(view)
    fun setCustomDialog(view: BasePopupView) = setDialog(view)
    fun asCustom(view: BasePopupView) = setDialog(view)
    fun asCustomPopup(view: BasePopupView) = setDialog(view)
    fun withContent(view: BasePopupView) = setDialog(view)
    fun withDialog(view: BasePopupView) = setDialog(view)
    fun withPopup(view: BasePopupView) = setDialog(view)

    /** A loading popup with the given title and layout. */
    fun withLayout(title: CharSequence?, layoutId: Int) = apply { popup = builder.asLoading(title, layoutId) }

    /** Shows the popup set before and returns it. */
    fun show(): BasePopupView {
        val view = popup ?: throw IllegalStateException("DialogBuilder.show() before a popup was set")
        return view.show()
    }

    fun dismiss() {
        popup?.dismiss()
    }

    fun getPopup(): BasePopupView? = popup
}
