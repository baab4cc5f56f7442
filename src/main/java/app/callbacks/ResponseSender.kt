/*
 * Sends an HTTP response's status line and headers, newline-joined with no body, as a slimproto
 * RESP message.
 */
package app.callbacks

import de.cydator.squeezeclient.service.localplayer.LocalPlaybackService
import java.nio.ByteBuffer
import okhttp3.Response

suspend fun LocalPlaybackService.sendResponse(response: Response) {
    val headers = response.headers.joinToString("\n") { (h, v) -> "$h: $v" }
    // The upper-cased protocol gives a line such as "HTTP/1.1 200 OK".
    val statusLine = "${response.protocol.toString().uppercase()} ${response.code} ${response.message}"
    val rawResponse = "$statusLine\n$headers"
    val buffer = ByteBuffer.wrap(rawResponse.toByteArray())
    slimproto.sendMessage("RESP", buffer)
}
