// Test shadow: MMKV's native library can't load under Robolectric, so its stores keep values in memory.
package unnamed

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow

/**
 * Robolectric gives each MMKV object its own shadow, so each store keeps a separate map and values
 * never cross between store ids.
 */
@Implements(MMKV::class)
class InMemoryMMKV {
    /**
     * One key holds one value of any type; a later encode under the same key replaces it whatever
     * its type.
     */
    private val values = HashMap<String, Any?>()

    @Implementation fun encode(key: String, value: Boolean): Boolean = put(key, value)
    @Implementation fun encode(key: String, value: Int): Boolean = put(key, value)
    @Implementation fun encode(key: String, value: Long): Boolean = put(key, value)
    @Implementation fun encode(key: String, value: Float): Boolean = put(key, value)
    @Implementation fun encode(key: String, value: Double): Boolean = put(key, value)
    @Implementation fun encode(key: String, value: String?): Boolean = put(key, value)
    @Implementation fun encode(key: String, value: Set<String>?): Boolean = put(key, value)
    @Implementation fun encode(key: String, value: ByteArray?): Boolean = put(key, value)
    @Implementation fun encode(key: String, value: Parcelable?): Boolean = put(key, value)
    /**
     * The decoders use a safe cast, so a value of another type reads as the default: after
     * encode("k", 5), decodeBool("k", true) returns true.
     */
    @Implementation fun decodeBool(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue
    @Implementation fun decodeInt(key: String, defaultValue: Int): Int = values[key] as? Int ?: defaultValue
    @Implementation fun decodeLong(key: String, defaultValue: Long): Long = values[key] as? Long ?: defaultValue
    @Implementation fun decodeFloat(key: String, defaultValue: Float): Float = values[key] as? Float ?: defaultValue
    @Implementation fun decodeDouble(key: String, defaultValue: Double): Double = values[key] as? Double ?: defaultValue
    @Implementation fun decodeString(key: String, defaultValue: String?): String? = values[key] as? String ?: defaultValue
    @Implementation fun decodeString(key: String): String? = values[key] as? String
    /**
     * The generic type is erased, so any stored Set passes this cast without its elements being
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    @Implementation fun decodeStringSet(key: String, defaultValue: Set<String>?): Set<String>? = values[key] as? Set<String> ?: defaultValue
    @Implementation fun decodeBytes(key: String): ByteArray? = values[key] as? ByteArray
    /**
     * Unlike the other decoders, Class.cast throws ClassCastException when the stored value has
     * another type; a missing key or a stored null gives null.
     */
    @Implementation fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? = tClass.cast(values[key])
    @Implementation fun containsKey(key: String): Boolean = values.containsKey(key)
    @Implementation fun removeValueForKey(key: String) { values.remove(key) }

    /**
     * Always reports success; a null value is stored as an entry, so containsKey still returns
     * true for it.
     */
    private fun put(key: String, value: Any?): Boolean {
        values[key] = value
        return true
    }

    companion object {
        /**
         * Kept in the companion, so every call with the same id gets the same MMKV object and sees
         * its earlier values; the mode argument is ignored.
         */
        private val stores = HashMap<String, MMKV>()

        /**
         * Robolectric calls this between tests, dropping every store so no values carry over from
         * one test to the next.
         */
        @JvmStatic @Resetter fun reset() = stores.clear()
        /**
         * Returns the app's files directory path without loading any native code.
         */
        @JvmStatic @Implementation fun initialize(context: Context): String = context.filesDir.absolutePath
        /**
         * Goes through mmkvWithID, so repeated calls return one shared store.
         */
        @JvmStatic @Implementation fun defaultMMKV(): MMKV = mmkvWithID("", 0)
        @JvmStatic @Implementation fun mmkvWithID(id: String, mode: Int): MMKV = stores.getOrPut(id) {
            // Builds an MMKV through its constructor that takes one long, with handle 0, so the
            // object exists only to route calls to its shadow.
            Shadow.newInstance(MMKV::class.java, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!), arrayOf<Any>(0L))
        }
    }
}
