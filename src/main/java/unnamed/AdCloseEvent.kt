package unnamed

/** EventBus event: a set-success dialog closed; the detail screen shows its interstitial ([type] picks the slot). */
class AdCloseEvent(val type: Int = 0)
