package unnamed

/** Buttons of the desk web page: open VIP, share the app. */
interface WebListener {
    fun onVipClick()

    fun onShareClick()
}
