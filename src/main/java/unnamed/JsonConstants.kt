/*
 * Shared constants for a JSON lexer: hint messages naming Json builder options, structural
 * characters, and byte token codes. It also holds two lookup helpers that bound-check the index
 * before reading CharLookupTable, so out-of-range input gets a fixed fallback instead of an index
 * error.
 */
package unnamed

internal const val IGNORE_UNKNOWN_KEYS_HINT =
    "Use 'ignoreUnknownKeys = true' in 'Json {}' builder to ignore unknown keys."
internal const val IGNORE_UNKNOWN_KEYS_HINT_ONE =
    "Use 'isLenient = true' in 'Json {}` builder to accept non-compliant JSON."
internal const val NULL_LITERAL = "null"

/**
 * Code 126. For example, '{' (123) is below it and is looked up in charClassTable, while '~'
 * itself and anything higher return ZERO_CODE.
 */
private const val TILDE_CODE = 0x7e

/**
 * Code 117. Escape codes from 117 upward, 'u' included, return NUL_CHAR without reading
 * escapeTable.
 */
private const val UNICODE_CODE = 'u'.code

// Token class of a char below '~', ZERO_CODE for any other char
internal fun lookupCharClass(c: Char): Byte =
    if (c.code < TILDE_CODE) CharLookupTable.charClassTable[c.code] else ZERO_CODE

// Char for an escape code below 'u', NUL_CHAR otherwise
internal fun lookupEscapeChar(c: Int): Char =
    if (c < UNICODE_CODE) CharLookupTable.escapeTable[c] else NUL_CHAR

const val COERCE_NULLS_HINT =
    "Use 'coerceInputValues = true' in 'Json {}` builder to coerce nulls to default values."

const val STRUCTURED_MAP_KEYS_HINT =
    "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
/**
 * Typed as a Byte (10), unlike the Char constants that follow.
 */
const val NEWLINE = '\n'.code.toByte()
const val COMMA = ','
const val COLON = ':'
const val QUOTE = '\"'
const val OPEN_BRACE = '{'
const val CLOSE_BRACE = '}'
const val OPEN_BRACKET = '['
const val CLOSE_BRACKET = ']'
const val BACKSLASH = '\\'
const val UNICODE_ESCAPE_CHAR = 'u'
const val NUL_CHAR = 0.toChar()

const val SPECIAL_FLOAT_HINT =
    "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"

/**
 * An Int code (32), not a Char like COMMA or QUOTE.
 */
const val SPACE = ' '.code

// Lexer's token constants
const val ZERO_CODE: Byte = 0
/**
 * The token codes are Bytes. TOKEN_DEL at 127 is the largest value a signed Byte holds, so toByte
 * does not wrap it.
 */
const val TOKEN_BELL = 7.toByte()
const val TOKEN_BACKSPACE = 8.toByte()
const val TOKEN_TAB = 9.toByte()
const val TOKEN_NULL = 3.toByte()
const val TOKEN_ONE = 1.toByte()
const val TOKEN_TWO = 2.toByte()
const val TOKEN_DEL = 127.toByte()
const val TOKEN_FOUR = 4.toByte()
const val TOKEN_FIVE = 5.toByte()
const val TOKEN_SIX = 6.toByte()
