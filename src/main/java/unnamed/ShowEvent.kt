package unnamed

/** EventBus event: a dialog opened over the detail screen; playback pauses. */
class ShowEvent
