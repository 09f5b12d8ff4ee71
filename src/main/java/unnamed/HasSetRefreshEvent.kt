package unnamed

/** EventBus event: the "set before" lists of the Mine page should load again. */
class HasSetRefreshEvent
