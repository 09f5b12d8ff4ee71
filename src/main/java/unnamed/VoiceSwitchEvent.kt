package unnamed

/** EventBus event posted when the video charging animation's sound is switched on or off. */
class VoiceSwitchEvent(val isOn: Boolean)
