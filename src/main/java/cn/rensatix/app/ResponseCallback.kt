/*
 * Callback pair for a call: onResponse may throw IOException, and onFailure receives one.
 */
package cn.rensatix.app
import okhttp3.Call
import okhttp3.Response

import java.io.IOException

interface ResponseCallback {
    @Throws(IOException::class)
    fun onResponse(call: Call, response: Response)

    fun onFailure(call: Call, e: IOException)
}
