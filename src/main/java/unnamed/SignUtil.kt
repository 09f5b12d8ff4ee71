package unnamed

import android.util.Base64
import java.security.MessageDigest
import java.util.UUID

/**
 * Signing helpers for the session request body: encode (Base64 of the key), digest (MD5 hex) and a one-off nonce.
 */
object SignUtil {

    fun encode(key: String): String = Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP)

    fun digest(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }

    fun nonce(): String = UUID.randomUUID().toString().replace("-", "")
}
