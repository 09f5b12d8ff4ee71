package unnamed

/** EventBus event: a dialog over the detail screen closed; playback resumes. */
class AdClosedEvent
