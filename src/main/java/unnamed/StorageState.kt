package unnamed

import com.blankj.utilcode.util.SDCardUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag

data class StorageState(
    var storageMode: Int = 0,
    var storageLevel: Int = 0,
    var autoClean: Boolean = false,
    var verbose: Boolean = false,
    var paused: Boolean = false,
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
        fun getUsedPercent(): Float = 100f - (availableBytes * 100f / totalBytes)
        fun getAvailablePercent(): Float = availableBytes * 100f / totalBytes
        fun getFreeBytes(): Long = availableBytes
        fun getTotalBytes(): Long = totalBytes
        fun getUsedPercentInt(): Int = getUsedPercent().toInt()
        fun getAvailablePercentInt(): Int = getAvailablePercent().toInt()

        // Byte counts under the names the widget views read
        val used: Long get() = totalBytes - availableBytes
        val usedSpace: Long get() = used
        val usedSize: Long get() = used
        val total: Long get() = totalBytes
        val totalSpace: Long get() = totalBytes
        val totalSize: Long get() = totalBytes
        val percent: Int get() = getUsedPercentInt()
        val progress: Float get() = getUsedPercent()
    }

    // The flags under the names the widget views read
    val isPaused: Boolean get() = paused
    val isVerbose: Boolean get() = verbose
    val isAutoClean: Boolean get() = autoClean
    @JvmName("pausedNow") fun isPaused(): Boolean = paused
    @JvmName("verboseNow") fun isVerbose(): Boolean = verbose
    @JvmName("autoCleanNow") fun isAutoClean(): Boolean = autoClean
    @JvmName("storageModeNow") fun getStorageMode(): Int = storageMode
    @JvmName("storageLevelNow") fun getStorageLevel(): Int = storageLevel
    @JvmName("internalSpaceNow") fun getInternalSpace(): StorageSpace = internalSpace

    fun updateStorageMode(mode: Int) {
        storageMode = mode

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
            internalTotal = 100
            internalAvailable = 50
        }

        internalSpace = StorageSpace(internalTotal, internalAvailable)

        val context = MainApplication.instance.applicationContext
        val externalTotal = StorageStats.getTotalSpace(context)
        val externalAvailable = StorageStats.getAvailableSpace(context)
        externalSpace = StorageSpace(externalTotal, externalAvailable)

        Tag.logWithTag(
            CipherFacade.decode("") + mode
                    + CipherFacade.decode("") + internalSpace
                    + CipherFacade.decode("") + externalSpace,
            CipherFacade.decode("")
        )
    }

    fun setVerboseLogged(value: Boolean) {
        verbose = value
        Tag.logWithTag(
            CipherFacade.decode("") + value,
            CipherFacade.decode("")
        )
    }

    fun setAutoCleanLogged(value: Boolean) {
        autoClean = value
        Tag.logWithTag(
            CipherFacade.decode("") + value,
            CipherFacade.decode("")
        )
    }

    fun setStorageLevelLogged(value: Int) {
        storageLevel = value
        Tag.logWithTag(
            CipherFacade.decode("") + value,
            CipherFacade.decode("")
        )
    }

    fun setPausedLogged(value: Boolean) {
        paused = value
        Tag.logWithTag(
            CipherFacade.decode("") + value,
            CipherFacade.decode("")
        )
    }

}
