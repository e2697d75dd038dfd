package cn.rensatix.app

import java.io.IOException

interface ResponseCallback {
    @Throws(IOException::class)
    fun onResponse(call: Call, response: Response)

    fun onFailure(call: Call, e: IOException)
}
