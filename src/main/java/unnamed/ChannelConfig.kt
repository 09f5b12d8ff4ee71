package unnamed

/** The app's distribution channel. */
object ChannelConfig {
    fun getChannel(): String = AppConfig2.channel()
}
