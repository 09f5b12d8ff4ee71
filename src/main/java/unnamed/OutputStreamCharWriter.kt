/*
 * Buffers characters in a char array for a Writer: ensureCapacity drains the array into the writer
 * when a pending write won't fit, and flush drains it and then flushes the writer.
 */
package unnamed

import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset

class OutputStreamCharWriter(private val writer: Writer) :
	CharBufferWriter(
		CharArray(
			16384
		)
	) {

	constructor(os: OutputStream, charset: Charset = TextCharsets.DEFAULT) : this(
		OutputStreamWriter(os, charset).run {
			if (this is BufferedWriter) this else BufferedWriter(this, 256 * 1024)
		}
	)

	override fun flush() {
		writeBuffer()
		writer.flush()
	}

	override fun ensureCapacity(pos: Int, extendSize: Int): Int {
		var newPos = pos
		val requiredSize = newPos + extendSize
		val bufferSize = buffer.size
		// Example: with 16384 chars, pos 16000 and extendSize 500 the required size is 16500, so
		// 16000 chars are written and 0 is returned, keeping the same array.
		if (bufferSize <= requiredSize) {
			writeBuffer(newPos)
			if (extendSize > bufferSize) {
				buffer = CharArray(RangeUtils.coerceAtLeast(requiredSize, bufferSize * 2))
			}
			newPos = 0
		}
		return newPos
	}

	private fun writeBuffer(sz: Int = position) {
		writer.write(buffer, 0, sz)
		position = 0
	}
}
