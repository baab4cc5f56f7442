/*
 * Gives the local player's media source an OkHttp client whose network interceptor passes each
 * response to the playback service. A transfer listener adds every chunk's byte count to the
 * service's bytesReceived, the same counter Slimproto reads into HELO.
 */
package app.callbacks

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.okhttp.OkHttpDataSource
import de.cydator.squeezeclient.service.localplayer.LocalPlaybackService
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The HTTP side of the local player's stream: each response is reported to the server (STMc and
 * RESP), and the bytes received are counted for HELO and STAT.
 */
class DataSourceHolder(service: LocalPlaybackService) {
    /**
     * As a network interceptor, it sees each response fetched over the wire, including every
     * redirect hop, and hands it on unchanged after onStreamResponse.
     */
    private val http = OkHttpClient.Builder()
        .addNetworkInterceptor(Interceptor { chain -> chain.proceed(chain.request()).also(service::onStreamResponse) })
        .build()

    @JvmField
    val httpFactory: OkHttpDataSource.Factory = OkHttpDataSource.Factory(http).setTransferListener(object : TransferListener {
        override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

        override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
            service.bytesReceived.addAndGet(bytesTransferred.toLong())
        }

        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
    })
}
