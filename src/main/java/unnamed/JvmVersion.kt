/*
 * Binary version that is read from a stream as an int count followed by that many int components.
 */
package unnamed

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class JvmVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    /**
     * Compatibility is decided by BinaryVersion.isCompatibleTo against V1_0_7.
     */
    fun isAtLeast1_0_7(): Boolean = isCompatibleWith(V1_0_7)

    private fun isCompatibleWith(version: BinaryVersion): Boolean = isCompatibleTo(version)

    companion object {
        @JvmField
        val V1_0_7 = JvmVersion(1, 0, 7)

        @Throws(IOException::class)
        fun readVersion(stream: InputStream): JvmVersion {
            val dataInputStream = DataInputStream(stream)
            // A count of zero or less makes the range empty, so the result has no components.
            val components = (1..dataInputStream.readInt()).map { dataInputStream.readInt() }.toIntArray()
            return JvmVersion(*components)
        }

        @JvmField
        val EMPTY = JvmVersion()
    }
}
