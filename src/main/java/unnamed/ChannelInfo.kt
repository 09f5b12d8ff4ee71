/*
 * Gives the channel codes that statistics records carry: each getter returns the result of
 * CipherFacade.decode, which runs again on every call, since nothing here is cached.
 */
package unnamed

/** Channel codes of statistics records (EventData.channel). */
object ChannelInfo {
    fun getChannel(): String = CipherFacade.decode("")
    fun getChannelCode(): String = CipherFacade.decode("")
    fun getChannelId(): String = CipherFacade.decode("")
    fun getSetChannel(): String = CipherFacade.decode("")
    fun getDownloadChannel(): String = CipherFacade.decode("")
    fun getLikeChannel(): String = CipherFacade.decode("")
    fun getPreviewChannelCode(): String = CipherFacade.decode("")
}
