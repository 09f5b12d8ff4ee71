package unnamed

/** EventBus event: pages refresh after the VIP state changed. */
class RefreshEvent2
