package unnamed

/** EventBus events of the desktop pets. */
class PetChangedEvent

class PetsRefreshedEvent

class PetRefreshEvent

class PetStickyEvent
