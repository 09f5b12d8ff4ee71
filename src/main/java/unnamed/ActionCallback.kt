package unnamed

/** What the user chose in a support-author / unlock dialog: the action (watch the ad), confirm or support. */
interface ActionCallback {
    fun onAction() {}

    fun onConfirm() {}

    fun onSupport() {}
}
