package unnamed

import android.text.TextUtils

class FileSizes {

    companion object Formatter2 {

        /**
         * Formats a byte count in 1024-based units.
         *
         * @param size byte count.
         * @return human-readable string.
         */
        fun formatFileSize(size: Long): String {
            if (size < 1024) {
                return "$size"
            }
            val MAGNITUDE: Long = 1024
            val bSize = size / MAGNITUDE
            // kb
            if (bSize < MAGNITUDE) {
                return "${bSize}${CipherFacade.keyedTransform("")}"
            }
            val bRemain = bSize % MAGNITUDE
            val kbSize = bSize / MAGNITUDE
            // mb
            if (kbSize < MAGNITUDE) {
                return "${kbSize * 100 / 100}.${(bRemain * 100 / MAGNITUDE % 100).toString().padStart(2, '0')}${CipherFacade.keyedTransform("")}"
            }
            // gb
            return "${kbSize * 100 / MAGNITUDE / 100}.${(kbSize * 100 / MAGNITUDE % 100).toString().padStart(2, '0')}${CipherFacade.keyedTransform("")}"
        }

        /**
         * Safely parses long string.
         *
         * @param string string value.
         * @return parsed long or 0.
         */
        fun toLongSafe(string: String): Long {
            return try {
                if (TextUtils.isEmpty(string) || TextUtils.isDigitsOnly(string)) {
                    if (!TextUtils.isEmpty(string)) string.toLong() else 0L
                } else {
                    0
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        /**
         * Safely parses int string.
         *
         * @param string string value.
         * @return parsed int or 0.
         */
        fun toIntSafe(string: String): Int {
            return try {
                if (TextUtils.isEmpty(string) || TextUtils.isDigitsOnly(string)) {
                    if (!TextUtils.isEmpty(string)) string.toInt() else 0
                } else {
                    0
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        /**
         * Maps a code from 0 to 5 to its label; other codes give an empty string.
         *
         * @param ofs code value.
         * @return label for the code.
         */
        fun labelForCode(ofs: Int?): String {
            when (ofs) {
                0 -> return CipherFacade.keyedTransform("")
                1 -> return CipherFacade.keyedTransform("")
                2 -> return CipherFacade.keyedTransform("")
                3 -> return CipherFacade.keyedTransform("")
                4 -> return CipherFacade.keyedTransform("")
                5 -> return CipherFacade.keyedTransform("")
            }
            return ""
        }

        /**
         * Computes last digit of int string.
         *
         * @param ofs numeric string.
         * @return last digit.
         */
        fun lastDigit(ofs: String?): Int {
            // Takes the last character of the parsed number
            val str = toIntSafe(ofs ?: "").toString()
            return str.substring((str.length - 1), str.length).toInt()
        }

    }
}
