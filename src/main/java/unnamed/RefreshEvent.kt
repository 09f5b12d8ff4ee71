package unnamed

/** EventBus event: detail pages refresh their state (after a purchase or a set). */
class RefreshEvent
