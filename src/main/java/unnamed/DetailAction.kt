package unnamed

/** Channel codes of the pet detail screen's statistics records (EventData.channel). */
object DetailAction {
    fun pageShow(): String = CipherFacade.decode("")
    fun addRequest(): String = CipherFacade.decode("")
    fun addSuccess(): String = CipherFacade.decode("")
}
