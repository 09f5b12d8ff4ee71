/*
 * Joins the strings into one byte array with one byte per character, keeping only the low eight
 * bits of each char's code.
 */
@file:JvmName("StringBytes")

package unnamed

fun concatToBytes(strings: Array<String>): ByteArray {
    val totalLen = strings.fold(initial = 0) { sum, s -> sum + s.length }
    val result = ByteArray(totalLen)
    var offset = 0
    for (s in strings) {
        for (ch in s) {
            result[offset++] = ch.code.toByte()
        }
    }
    return result
}
