package unnamed

/** The build's distribution facts: channel, sub-channel, product id and version code. */
object ChannelMapper {
    @JvmStatic
    fun getChannel(): String = AppConfig2.channel()

    @JvmStatic
    fun getSubChannel(): String = AppConfig.CHANNEL_HASH

    @JvmStatic
    fun getProductId(): String = AppConfig.APP_ID

    @JvmStatic
    fun getVersionCode(): Int = AppConfig.VERSION_CODE
}
