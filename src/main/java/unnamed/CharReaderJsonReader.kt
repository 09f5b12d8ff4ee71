/*
 * Streams JSON text from a Reader through a char buffer that the parent JsonReader scans through
 * sequence and position. Init fills the buffer once. After that, refillIfNeeded runs at the start
 * of each token method and inside ensureAvailable. Once 128 or fewer unread chars remain, it moves
 * the unread tail to index 0 and reads more. At end of input the buffer is cut to the chars
 * actually read and lookAheadLimit drops to -1, so no more refills happen. Token scanning skips
 * space, newline, carriage return and tab.
 */
package unnamed

import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

/**
 * 通过[reader]读取json
 */
internal class CharReaderJsonReader(
    private val reader: Reader,
    _source: CharArray = CharArray(16384)
) : JsonReader() {
    /**
     * Replaced by a shorter copy at end of input, so sequence has to be rebuilt whenever this
     * changes.
     */
    private var buffer = _source
    /**
     * Refill threshold in unread chars; setting it to -1 at end of input stops every later refill.
     */
    private var lookAheadLimit = 128
    override var sequence: CharSequence = CharArraySequence(_source)

    /**
     * The 262144 size buffers the decoding reader; the char buffer itself keeps its 16384 default.
     */
    constructor(i: InputStream, charset: Charset = Charsets.UTF_8) : this(InputStreamReader(i, charset).buffered(262144))

    init {
        fillBuffer(0)
    }

    /**
     * 把未读的部分移到 buffer 的头部，然后从 [reader] 读入数据填满剩余空间。
     * 读到末尾时把 buffer 截断为实际长度，之后不再读取。
     */
    private fun fillBuffer(spaceLeft: Int) {
        // Keeps the unread tail: with size 16384 and position 16300, spaceLeft is 84, those chars
        // move to 0..83, and reading resumes at 84.
        System.arraycopy(buffer, position, buffer, 0, spaceLeft)
        var totalMoved = spaceLeft
        val buf = buffer
        val buffSize = buf.size

        // Loops because a single read may return fewer chars than requested.
        while (totalMoved != buffSize) {
            val remainingBuffer = buf.size - totalMoved

            val read = reader.read(buf, totalMoved, remainingBuffer)
            if (read == -1) {
                buffer = buf.copyOf(totalMoved)
                sequence = CharArraySequence(buffer)
                // 不再读取新的buffer
                lookAheadLimit = -1
                break
            }
            totalMoved += read
        }

        // 处理完毕把当前的光标重置到0位置
        position = 0
    }

    override fun hasNextToken(): Boolean {
        refillIfNeeded()
        // Works on a local copy and writes it back to the field only on return.
        var position = position
        while (true) {
            position = ensureAvailable(position)
            if (position == -1) {
                this.position = position
                return false
            }
            val ch = sequence[position]
            when (ch) {
                ' ', '\n', '\r', '\t' -> {
                    position++
                    continue
                }
                else -> {
                    this.position = position
                    // Position is left on the first non-whitespace char, so the caller reads that
                    // char next.
                    return isValidValueStart(ch)
                }
            }
        }
    }

    override fun nextTokenType(): Byte {
        refillIfNeeded()
        val sequence = sequence
        var position = position
        while (true) {
            position = ensureAvailable(position)
            if (position == -1) {
                this.position = position
                // 已读到末尾
                return 10
            }
            // Position moves past the char before it is classified, so on return it points just
            // after the returned char.
            position += 1
            val ch = lookupCharClass(sequence[position - 1])
            // Chars of class 3 are skipped and the scan goes on.
            if (ch == 3.toByte()) {
                continue
            } else {
                this.position = position
                return ch
            }
        }
    }

    override fun ensureAvailable(position: Int): Int {
        // Fast path when position is still inside the current buffer.
        if (position < sequence.length) return position
        this.position = position
        refillIfNeeded()
        // A refill that moved data resets position to 0, so the caller restarts at the buffer
        // head; without a refill, or with an empty buffer, -1 reports the end.
        if (this.position == 0 && sequence.isNotEmpty()) return 0
        return -1
    }

    override fun refillIfNeeded() {
        val spaceLeft = buffer.size - position
        if (spaceLeft > lookAheadLimit) return
        fillBuffer(spaceLeft)
    }

    override fun indexOfChar(c: Char, startPos: Int): Int {
        val endPosition = buffer.size
        // Scans up to the end of the array and returns the absolute index of c, or -1.
        if (startPos >= endPosition) return -1
        var pos = startPos
        do {
            val word = buffer[pos++]
            if (word == c) return pos - 1
        } while (pos < endPosition)
        return -1
    }

    override fun substringFromBuffer(startPos: Int, endPos: Int): String {
        return String(buffer, startPos, endPos - startPos)
    }

    override fun appendRange(fromIndex: Int, toIndex: Int) {
        stringBuilder.appendRange(buffer, fromIndex, toIndex)
    }

    override fun consumeComma(): Boolean {
        // 先寻找到一个非空格字符(use current position)
        val nextIdx = nextNonWhitespaceIndex()
        if (nextIdx >= sequence.length || nextIdx == -1) {
            return false
        }
        if (sequence[nextIdx] == ',') {
            // 消掉当前字符，定位到下一个字符处
            position += 1
            return true
        }
        return false
    }

    override fun consumeQuotedString(): String {
        consumeChar('"')
        var pos = position
        // Searches only the chars now in the buffer.
        val quoteIndex = indexOfChar('"', pos)
        if (quoteIndex == -1) {
            pos = ensureAvailable(pos)
            if (pos != -1) {
                return sequence.substringFromSequence(position, pos)
            }  else {
                throwError(1)
            }
        }
        // Now we _know_ the bounds of the string, find if it contains the escape character
        var index = pos
        if (index < quoteIndex) {
            do {
                val ch = sequence[index++]
                // On a backslash, returns the text from position up to just before it and leaves
                // position unchanged.
                if (ch == '\\') {
                    return sequence.substringFromSequence(position, index - 1)
                }
            } while (index < quoteIndex)
        }
        // Update current position
        position = quoteIndex + 1
        // Position has already moved past the closing quote; the returned text excludes both
        // quotes.
        return substringFromBuffer(pos, quoteIndex)
    }
}
