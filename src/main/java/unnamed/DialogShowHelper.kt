package unnamed

/** Counts the video-ringtone dialogs shown, so the main screen can limit how often it offers one. */
object DialogShowHelper {
    const val KEY_KU_YIN_SHOWN = "ku_yin_dialog_shown"

    fun onDialogShow() {
        PopCounter.incrementCount(KEY_KU_YIN_SHOWN)
    }
}
