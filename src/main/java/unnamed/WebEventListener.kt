package unnamed

/** What the video-ringtone page reports through its JS bridge: a subscription result, or that it wants to close. */
interface WebEventListener {
    fun subscribeResult(data: String)

    fun close()
}
