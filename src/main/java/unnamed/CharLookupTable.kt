package unnamed

/**
 * Lookup tables for JsonConstants: [charClassTable] gives the token class of each char below '~'
 * (0 other, 1 quote, 2 backslash, 3 whitespace, 4 comma, 5 colon, 6/7 braces, 8/9 brackets, 127 invalid);
 * [escapeTable] gives the char that an escape letter after '\' stands for.
 */
internal object CharLookupTable {
    @JvmField
    val escapeTable = CharArray(UNICODE_ESCAPE_CHAR.code)

    @JvmField
    val charClassTable = ByteArray(0x7e)

    init {
        escapeTable['b'.code] = '\b'
        escapeTable['t'.code] = '\t'
        escapeTable['n'.code] = '\n'
        escapeTable['f'.code] = 0x0c.toChar()
        escapeTable['r'.code] = '\r'
        escapeTable['/'.code] = '/'
        escapeTable[QUOTE.code] = QUOTE
        escapeTable[BACKSLASH.code] = BACKSLASH

        for (i in 0..0x20) charClassTable[i] = TOKEN_DEL
        for (c in charArrayOf('\t', '\n', '\r', ' ')) charClassTable[c.code] = TOKEN_NULL
        charClassTable[COMMA.code] = TOKEN_FOUR
        charClassTable[COLON.code] = TOKEN_FIVE
        charClassTable[OPEN_BRACE.code] = TOKEN_SIX
        charClassTable[CLOSE_BRACE.code] = TOKEN_BELL
        charClassTable[OPEN_BRACKET.code] = TOKEN_BACKSPACE
        charClassTable[CLOSE_BRACKET.code] = TOKEN_TAB
        charClassTable[QUOTE.code] = TOKEN_ONE
        charClassTable[BACKSLASH.code] = TOKEN_TWO
    }
}
