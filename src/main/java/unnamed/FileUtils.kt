/*
 * File helpers that compute an MD5 checksum, wrap the file as an OkHttp request body that streams
 * it, and guess a MIME type from the extension. asRequestBody uses getMimeType when no content
 * type is given.
 */
package unnamed

import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString.Companion.toByteString
import okio.source

//获取文件的md5摘要
fun File.md5Digest(encodeToBase64: Boolean = false): String? {
    return try {
        val digest = DigestInputStream(
            inputStream(),
            MessageDigest.getInstance("MD5")
        ).use { messageDigest ->
            val block = ByteArray(0x4_0000) //256 * 1024
            // DigestInputStream adds every byte read to the digest, so the loop only drains the
            // file in 256 KiB blocks until read returns -1.
            while (messageDigest.read(block) > 0) {
            }
            messageDigest.messageDigest.digest()
        }.toByteString()
        if (encodeToBase64) digest.base64()
        else digest.hex()
    } catch (e: IOException) {
        // A read failure is logged and returned as null.
        ExceptionLogger.log(e)
        null
    }
}

//转换文件为requestBody
fun File.asRequestBody(contentType: MediaType? = null): RequestBody {
    val mediaType = contentType ?: getMimeType()
    return object : RequestBody() {
        override fun contentType(): MediaType? = mediaType
        // The length is read from the file each time it is asked for, not when the body is built.
        override fun contentLength(): Long = this@asRequestBody.length()
        override fun writeTo(sink: BufferedSink) {
            // Each write opens and closes its own source, so the body can be written more than
            // once.
            this@asRequestBody.source().use { sink.writeAll(it) }
        }
    }
}

//获取文件mime类型
fun File.getMimeType(): MediaType? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(absolutePath) // 从URL获取拓展名
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    // Null when MimeTypeMap does not know the extension or the type string does not parse.
    return mimeType?.toMediaTypeOrNull()
}
