package unnamed

import org.greenrobot.eventbus.EventBus

/** Tells the app a purchase went through, so pages refresh their VIP state. */
object PayResultNotifier {
    fun notifySuccess() {
        EventBus.getDefault().post(RefreshEvent2())
    }
}
