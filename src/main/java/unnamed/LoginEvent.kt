package unnamed

/**
 * EventBus event: the login state changed.
 */
class LoginEvent
