package unnamed

import android.content.Context

/**
 * The app version/channel package ids event reports carry (EventReporter; registered in ServiceLocator as
 * DeviceInfoImpl), and, in its companion, the action-type codes of statistics records (EventData.type).
 */
interface DeviceInfo {
    /** The app's version code (-1 when the package can't be read). */
    fun getVersionCode(context: Context): Int

    /** The numeric id of the app's channel package (0 when the channel is not a number). */
    fun getPackageId(context: Context): Int

    companion object {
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
}
