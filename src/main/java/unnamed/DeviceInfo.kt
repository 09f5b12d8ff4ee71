package unnamed

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** Action-type codes of statistics records (EventData.type), and the app version/channel package ids event reports carry. */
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

    /** The app's version code (0 when the package can't be read). */
    fun getVersionCode(context: Context): Int = try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
    } catch (e: Exception) {
        0
    }

    /** The numeric id of the app's channel package (0 when the channel is not a number). */
    fun getPackageId(context: Context): Int = AppConfig2.channel().toIntOrNull() ?: 0
}
