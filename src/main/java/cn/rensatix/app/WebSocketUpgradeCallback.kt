/*
 * Callback for a WebSocketSession's upgrade request. On a response, it checks the upgrade, opens
 * the streams and applies the negotiated extensions, then starts the reader and writer, calls the
 * listener's onOpen and enters loopReader. An IOException during the upgrade fails the socket and
 * closes the response, and a failed request fails the socket too.
 */
package cn.rensatix.app
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

class WebSocketUpgradeCallback(
    val webSocket: WebSocketSession,
    val request: Request
) : ResponseCallback {

    override fun onResponse(call: HttpCall, response: Response) {
        val body = response.exchange()

        val openStreams = try {
            webSocket.checkUpgradeSuccess(response, body)
            body!!.newWebSocketStreams()
        } catch (e: IOException) {
            body?.webSocketUpgradeFailed()
            webSocket.failWebSocket(e, response)
            ProxyLists.closeQuietly(response)
            return
        }

        val extensions = ExtensionHeaders.parse(response.headers())
        webSocket.extensions = extensions
        // Unsupported extensions clear the queued messages and close with code 1010 under the
        // session lock; setup below still runs.
        if (!webSocket.isValid(extensions)) {
            synchronized(webSocket) {
                webSocket.messageQueue.clear()
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }

        try {
            val name = "${ProxyLists.clientName} WebSocket ${request.url().redact()}"
            webSocket.initReaderAndWriter(name, openStreams)
            webSocket.listener.onOpen(webSocket, response)
            webSocket.loopReader()
        } catch (e: Exception) {
            webSocket.failWebSocket(e, null)
        }
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        webSocket.failWebSocket(e, null)
    }
}
