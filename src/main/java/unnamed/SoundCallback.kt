package unnamed

/** Result of setting a sound through SoundSettingHelper: success and a message for the user. */
interface SoundCallback {
    fun onResult(result: Boolean, message: String)
}
