package app.callbacks

import de.cydator.squeezeclient.service.localplayer.LocalPlaybackService
import java.nio.ByteBuffer
import okhttp3.Response

suspend fun LocalPlaybackService.sendResponse(message: Response) {
    // One "Name: value" per line, with no trailing blank line.
    val headers = message.headers.joinToString("\n") { (h, v) -> "$h: $v" }
    // Uppercasing turns the protocol into a status line such as "HTTP/1.1 200 OK".
    val statusLine = "${message.protocol.toString().uppercase()} ${message.code} ${message.message}"
    val rawResponse = "$statusLine\n$headers"
    val buffer = ByteBuffer.wrap(rawResponse.toByteArray())
    slimproto.sendMessage("RESP", buffer)
}
