package unnamed

/** EventBus event: the charging sound was switched on or off. */
class ChargeVoiceEvent(val notify: Boolean)
