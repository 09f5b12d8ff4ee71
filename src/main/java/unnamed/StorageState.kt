/*
 * Holds one snapshot of device readings (battery, brightness, Wi-Fi, mobile data, Bluetooth and
 * two storage spaces) for widget views to read. StorageSpace turns a total and an available byte
 * count into percentages and the alias properties the views use. updateBatteryLevel stores the
 * level and also re-reads both storage spaces: internal space sums SDCardUtils card sizes, and
 * external space comes from StorageStats with the application context. Each setter named with
 * Logged assigns its field and then writes one line through Tag.logWithTag.
 */
package unnamed

import com.blankj.utilcode.util.SDCardUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag

data class StorageState(
    var batteryLevel: Int = 0,
    var brightnessLevel: Int = 0,
    var wifiEnabled: Boolean = false,
    var mobileDataEnabled: Boolean = false,
    var bluetoothEnabled: Boolean = false,
    var internalSpace: StorageSpace = StorageSpace(
        0,
        0
    ),
    var externalSpace: StorageSpace = StorageSpace(
        0,
        0
    )
) {

    data class StorageSpace(private val totalBytes: Long = 0, private val availableBytes: Long = 0) {
        /**
         * The result is derived as a float: total 200 with 50 available gives 25% available and
         * 75% used. A zero total gives NaN or infinity rather than throwing.
         */
        fun getUsedPercent(): Float = 100f - (availableBytes * 100f / totalBytes)
        fun getAvailablePercent(): Float = availableBytes * 100f / totalBytes
        fun getFreeBytes(): Long = availableBytes
        fun getTotalBytes(): Long = totalBytes
        /**
         * toInt truncates toward zero, so 74.9 becomes 74 and NaN becomes 0.
         */
        fun getUsedPercentInt(): Int = getUsedPercent().toInt()
        fun getAvailablePercentInt(): Int = getAvailablePercent().toInt()

        // Byte counts under the names the widget views read
        val used: Long get() = totalBytes - availableBytes
        /**
         * Used bytes are total minus available, so total 200 with 50 available gives 150.
         */
        val usedSpace: Long get() = used
        val usedSize: Long get() = used
        val total: Long get() = totalBytes
        val totalSpace: Long get() = totalBytes
        val totalSize: Long get() = totalBytes
        val percent: Int get() = getUsedPercentInt()
        val progress: Float get() = getUsedPercent()
    }

    // The flags under the names the widget views read
    val isBluetoothEnabled: Boolean get() = bluetoothEnabled
    val isMobileDataEnabled: Boolean get() = mobileDataEnabled
    val isWifiEnabled: Boolean get() = wifiEnabled
    /**
     * JvmName gives this function another JVM name so that it does not clash with the getter of
     * the property of the same name. Kotlin callers still call isBluetoothEnabled().
     */
    @JvmName("bluetoothEnabledNow") fun isBluetoothEnabled(): Boolean = bluetoothEnabled
    @JvmName("mobileDataEnabledNow") fun isMobileDataEnabled(): Boolean = mobileDataEnabled
    @JvmName("wifiEnabledNow") fun isWifiEnabled(): Boolean = wifiEnabled
    @JvmName("batteryLevelNow") fun getBatteryLevel(): Int = batteryLevel
    @JvmName("brightnessLevelNow") fun getBrightnessLevel(): Int = brightnessLevel
    @JvmName("internalSpaceNow") fun getInternalSpace(): StorageSpace = internalSpace

    /**
     * This refreshes both storage spaces on every call, not only the battery level.
     */
    fun updateBatteryLevel(level: Int) {
        batteryLevel = level

        val sdCards = SDCardUtils.getSDCardInfo()
        var internalTotal = 0L
        var internalAvailable = 0L

        // Sum the sizes of all SD cards
        for (sdCard in sdCards) {
            internalTotal += sdCard.totalSize
            internalAvailable += sdCard.availableSize
        }

        // Placeholder figures when no size is known
        if (sdCards.isEmpty() || internalTotal == 0L) {
            // Storing 100 with 50 available makes the internal percentages read 50 instead of
            // being divided by a zero total.
            internalTotal = 100
            internalAvailable = 50
        }

        internalSpace = StorageSpace(internalTotal, internalAvailable)

        val context = MainApplication.instance.applicationContext
        val externalTotal = StorageStats.getTotalSpace(context)
        val externalAvailable = StorageStats.getAvailableSpace(context)
        // Unlike the internal space, no fallback is applied to these figures.
        externalSpace = StorageSpace(externalTotal, externalAvailable)

        Tag.logWithTag(
            CipherFacade.decode("") + level
                    + CipherFacade.decode("") + internalSpace
                    + CipherFacade.decode("") + externalSpace,
            CipherFacade.decode("")
        )
    }

    /**
     * The field is assigned before logging, and no other state changes here.
     */
    fun setMobileDataEnabledLogged(value: Boolean) {
        mobileDataEnabled = value
        Tag.logWithTag(
            CipherFacade.decode("") + value,
            CipherFacade.decode("")
        )
    }

    fun setWifiEnabledLogged(value: Boolean) {
        wifiEnabled = value
        Tag.logWithTag(
            CipherFacade.decode("") + value,
            CipherFacade.decode("")
        )
    }

    fun setBrightnessLevelLogged(value: Int) {
        brightnessLevel = value
        Tag.logWithTag(
            CipherFacade.decode("") + value,
            CipherFacade.decode("")
        )
    }

    fun setBluetoothEnabledLogged(value: Boolean) {
        bluetoothEnabled = value
        Tag.logWithTag(
            CipherFacade.decode("") + value,
            CipherFacade.decode("")
        )
    }

}
