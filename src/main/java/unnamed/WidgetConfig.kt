/*
 * Room entity holding one placed widget's code, name, size category and JSON config string. It
 * adds alias accessors for callers and Gson helpers that read and write the config as a typed
 * object. It also acts as a WallPaperExecItem, reporting its code as the id and vipStatus as the
 * VIP flag.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

@Entity
data class WidgetConfig(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var code: String = "",
    var name: String = "",
    var category: String = "",
    var config: String = "",
    var vipStatus: Int = StatusCodes.VIP_ONLY,
    var status: Int = StatusCodes.FREE
) : WallPaperExecItem {

    @Ignore
    constructor() : this(0)

    /**
     * New records default to vipStatus VIP_ONLY and status FREE.
     */
    object StatusCodes {
        const val FREE = 0
        const val LOCKED = 1
        const val VIP_ONLY = 2
    }

    object Strings {
        @JvmField
        val keyCode = CipherFacade.buildKey("")
        @JvmField
        val keyName = CipherFacade.buildKey("")
        @JvmField
        val keyCategory = CipherFacade.buildKey("")
        @JvmField
        val keyConfig = CipherFacade.buildKey("")
        @JvmField
        val keyVipFeatures = CipherFacade.buildKey("")
        @JvmField
        val keyStatus = CipherFacade.buildKey("")
        @JvmField
        val keyHasConfig = CipherFacade.buildKey("")
    }

    /** Ids of the placed legacy widgets (MyAppWidgetHelper keeps its own config in this shape). */
    @Ignore
    var widgetIds: MutableList<Int> = mutableListOf()

    /** Other names the callers use: the record id, the size category, the title. */
    val recordId: Int
        get() = id

    var categoryValue: String
        get() = category
        set(value) {
            category = value
        }

    var title: String
        get() = name
        set(value) {
            name = value
        }

    override fun getExecId(): String = code

    override fun getExecVipFeatures(): Int = vipStatus

    /**
     * Always null, since a widget config carries no author.
     */
    override fun getExecAuthorPhoto(): AuthorBean? = null

    override val itemType: Int get() = 0

    /** The widget code, as the renderers call for it. */
    @JvmName("codeOf") fun getCode(): String = code
    /**
     * typeCode and codeOf both return the code property; codeOf needs its JVM name because the
     * property already owns a getter called getCode.
     */
    fun typeCode(): String = code

    fun hasConfig(): Boolean {
        return config != CipherFacade.buildKey("")
    }

    /**
     * Any parse exception is printed and turned into null, so callers need a fallback, as
     * DinosaurWidgetProvider does with the default panel config.
     */
    fun <T> parseConfig(clazz: Class<T>): T? {
        return try {
            GsonUtils.fromJson(config, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Replaces the whole config string with the JSON of obj; only the field changes here, and this
     * call writes nothing to the database.
     */
    fun <T> setConfigFromObject(obj: T) {
        config = GsonUtils.toJson(obj)
    }

}
