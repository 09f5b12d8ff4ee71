package unnamed

/** Action-type codes of statistics records (EventData.type). */
object DeviceInfo {
    fun getDeviceId(): String = CipherFacade.decode("")
    fun getIMEI(): String = CipherFacade.decode("")
    fun getDeviceType(): String = CipherFacade.decode("")
    fun getDeviceModel(): String = CipherFacade.decode("")
    fun getDynamicType(): String = CipherFacade.decode("")
    fun getStaticType(): String = CipherFacade.decode("")
    fun getType0(): String = CipherFacade.decode("")
    fun getType1(): String = CipherFacade.decode("")
    fun getType3(): String = CipherFacade.decode("")
    fun getType7(): String = CipherFacade.decode("")
    fun getType8(): String = CipherFacade.decode("")
    fun getTypeOther(): String = CipherFacade.decode("")
}
