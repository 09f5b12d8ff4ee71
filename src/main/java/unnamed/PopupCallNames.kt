package unnamed

import com.lxj.xpopup.core.BasePopupView

/** Closes the popup after [delay] ms (the permission dialogs' name for delayDismiss). */
fun BasePopupView.dismissDelayed(delay: Long) = delayDismiss(delay)
