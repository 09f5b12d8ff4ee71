package unnamed

/** EventBus event: the ad master switch turned on (true) or off (false). */
class AdSwitchEvent(val isOpen: Boolean)
