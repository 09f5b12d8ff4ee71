/*
 * Process-wide key-value store over MMKV's default instance. init must run before any other call,
 * because mmkv is lateinit and any earlier access throws UninitializedPropertyAccessException.
 * Each typed encode/decode pair passes straight to MMKV, with defaults used for missing keys, and
 * getString, putString, getInt and putInt are aliases of the matching String and Int methods.
 */
package unnamed

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MmkvStore {

    private lateinit var mmkv: MMKV

    private fun requireMmkv(): MMKV = mmkv

    /**
     * MMKV.initialize must come before defaultMMKV; the !! throws if no default instance is
     * returned, and calling init again reassigns mmkv.
     */
    fun init(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()!!
    }

    // Boolean
    fun encodeBool(key: String, value: Boolean) { mmkv.encode(key, value) }
    fun decodeBool(key: String, defValue: Boolean = false) = mmkv.decodeBool(key, defValue)

    // Int
    fun encodeInt(key: String, value: Int) { mmkv.encode(key, value) }
    fun decodeInt(key: String, defValue: Int = 0) = mmkv.decodeInt(key, defValue)

    // Float
    fun encodeFloat(key: String, value: Float) { mmkv.encode(key, value) }
    fun decodeFloat(key: String, defValue: Float = 0f) = mmkv.decodeFloat(key, defValue)

    // Long
    fun encodeLong(key: String, value: Long) { mmkv.encode(key, value) }
    fun decodeLong(key: String, defValue: Long = 0L) = mmkv.decodeLong(key, defValue)

    // Double
    fun encodeDouble(key: String, value: Double) { mmkv.encode(key, value) }
    fun decodeDouble(key: String, defValue: Double = 0.0) = mmkv.decodeDouble(key, defValue)

    // String
    fun encodeString(key: String, value: String?) { mmkv.encode(key, value) }
    /**
     * Falls back to defValue when MMKV returns null too, so the result is never null; a missing
     * key with the default yields "".
     */
    fun decodeString(key: String, defValue: String = ""): String = mmkv.decodeString(key, defValue) ?: defValue

    // Bytes
    fun encodeBytes(key: String, value: ByteArray?) { mmkv.encode(key, value) }
    /**
     * Has no default and returns null for a missing key.
     */
    fun decodeBytes(key: String): ByteArray? = mmkv.decodeBytes(key)

    // StringSet
    fun encodeStringSet(key: String, value: Set<String>?) { mmkv.encode(key, value) }
    /**
     * Returns the given default, null unless one is passed, when the key is absent.
     */
    fun decodeStringSet(key: String, defValue: Set<String>? = null): Set<String>? = mmkv.decodeStringSet(key, defValue)

    // Parcelable
    fun <T : Parcelable> encodeParcelable(key: String, value: T?) { mmkv.encode(key, value) }
    /**
     * clazz tells MMKV which Parcelable type to rebuild from the stored bytes.
     */
    fun <T : Parcelable> decodeParcelable(key: String, clazz: Class<T>): T? = mmkv.decodeParcelable(key, clazz)

    // Utilities
    fun getString(key: String, defValue: String = ""): String = decodeString(key, defValue)
    fun putString(key: String, value: String?) = encodeString(key, value)
    fun getInt(key: String, defValue: Int = 0) = decodeInt(key, defValue)
    fun putInt(key: String, value: Int) = encodeInt(key, value)

    fun containsKey(key: String) = mmkv.containsKey(key)

    fun removeKey(key: String) = mmkv.removeValueForKey(key)
}
