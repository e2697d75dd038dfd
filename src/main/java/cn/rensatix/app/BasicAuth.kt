/*
 * Builds an HTTP Basic authorization header value by joining username and password with a colon,
 * encoding the result in the given charset (ISO-8859-1 by default), then Base64-encoding those
 * bytes.
 */
package cn.rensatix.app
import okio.ByteString.Companion.encode

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object BasicAuth {
    @JvmStatic
    @JvmOverloads
    fun basicAuthHeader(username: String, password: String, charset: Charset = StandardCharsets.ISO_8859_1): String {
        val concat = "$username:$password"
        val encoded = concat.encode(charset).base64()
        return "Basic $encoded"
    }
}
