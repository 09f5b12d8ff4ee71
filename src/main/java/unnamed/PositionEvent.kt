package unnamed

/** EventBus event: the multi-wallpaper carousel's current slot. */
class PositionEvent(val position: Int)
