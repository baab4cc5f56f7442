/*
 * Acts as a SlimProto player of the server. onCreate builds the ExoPlayer and its listener, then
 * runs the client startup followed by the command loop, which hands each server command to
 * handleCommand. Every reply is a STAT message built by sendStat, and report wraps the sends so
 * that an IOException is only logged. The name, gain and started fields carry state from one
 * command to later ones.
 */
package de.cydator.squeezeclient.service.localplayer

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.callbacks.ConnectEvent
import app.callbacks.DataSourceHolder
import app.callbacks.Disconnected
import app.callbacks.EnableAudio
import app.callbacks.FlushedEvent
import app.callbacks.LocalConnectionState
import app.callbacks.PauseEvent
import app.callbacks.ReadyEvent
import app.callbacks.ResumeEvent
import app.callbacks.ServerCommand
import app.callbacks.SetSetting
import app.callbacks.SetVolume
import app.callbacks.Slimproto
import app.callbacks.StartEvent
import app.callbacks.StatEvent
import app.callbacks.StreamDataSourceFactory
import app.callbacks.StreamFlush
import app.callbacks.StreamPause
import app.callbacks.StreamSkipAhead
import app.callbacks.StreamStart
import app.callbacks.StreamStatus
import app.callbacks.StreamStop
import app.callbacks.StreamUnpause
import app.callbacks.TimerEvent
import app.callbacks.TriggerGetSetting
import app.callbacks.UnderrunEvent
import app.callbacks.clientStartup
import app.callbacks.readCommands
import app.callbacks.sendResponse
import app.callbacks.setting
import app.callbacks.stat
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.Response
import util.prefs

/**
 * The local player: the app plays as a player of the server. It keeps the SlimProto link, plays
 * the streams the server starts with ExoPlayer, and reports each step as a STAT event.
 */
class LocalPlaybackService : Service() {
    /**
     * Main-thread scope for all of the service's jobs; onDestroy cancels it first.
     */
    private val scope = MainScope()
    val slimproto = Slimproto(this)
    val connectionState = MutableStateFlow<LocalConnectionState>(Disconnected)
    val bytesReceived = AtomicLong()
    lateinit var player: ExoPlayer
    private lateinit var dataSources: DataSourceHolder
    /**
     * The device model until the server sets a name; SETD replies carry this name.
     */
    private var name = Build.MODEL
    private var gain = 1f
    private var audioEnabled = true
    /**
     * The timestamp of the last status request, echoed in each STAT.
     */
    private var serverTimestamp = 0

    /** Whether STMs went out for the current stream. */
    private var started = false

    /** The player's id on the server, a MAC address made once and kept. */
    val playerMac: ByteArray by lazy {
        // Made on first use: six random bytes, the first set to 2, are stored as colon-separated
        // lowercase hex such as "02:ff:…". When read back, "ff".toInt(16) is 255 and toByte gives
        // -1, which is the same byte as before.
        val saved = prefs.getString("local_player_id", null)
            ?: Random.nextBytes(6).apply { this[0] = 2 }.joinToString(":") { "%02x".format(it) }
                .also { prefs.edit().putString("local_player_id", it).apply() }
        saved.split(':').map { it.toInt(16).toByte() }.toByteArray()
    }

    override fun onCreate() {
        super.onCreate()
        dataSources = DataSourceHolder(this)
        player = ExoPlayer.Builder(this).build()
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // STMs goes out once per stream: a resume after a pause sets isPlaying again, but
                // started stays true.
                if (isPlaying && !started) {
                    started = true
                    report(StartEvent.instance)
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                // The whole stream is decoded and played out.
                if (state == Player.STATE_ENDED) {
                    // Ready and underrun share one report, so if the first send fails the second
                    // is skipped.
                    scope.launch {
                        report {
                            sendStat(ReadyEvent.instance)
                            sendStat(UnderrunEvent.instance)
                        }
                    }
                }
            }
        })
        scope.launch {
            // Startup runs before the command loop, in the same coroutine.
            clientStartup()
            readCommands(this)
        }
    }

    /**
     * Sticky: the system may restart the service after killing it, with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // The scope goes first so that no pending job resumes and uses the player after it is
        // released.
        scope.cancel()
        slimproto.close()
        player.release()
        super.onDestroy()
    }

    /** Acts on one command of the server; a message that can't go out is left (the link is down). */
    suspend fun handleCommand(command: ServerCommand) = report {
        when (command) {
            is StreamStart -> {
                // A new stream needs a new STMs, so the flag is reset before preparing.
                started = false
                val item = MediaItem.Builder().setUri(command.uri).setMimeType(command.mimeType).build()
                // The command's headers go to the data source factory for the stream request.
                player.setMediaSource(ProgressiveMediaSource.Factory(StreamDataSourceFactory(dataSources, command.headers)).createMediaSource(item))
                // With autoStart false the stream is prepared but does not play until an unpause.
                player.playWhenReady = command.autoStart
                player.prepare()
            }
            // A pause with an interval resumes by itself after it.
            is StreamPause -> {
                player.pause()
                // Example: an interval of 5000 pauses and then plays again after 5 s through
                // delay, and neither step sends a STAT. Only a pause with no interval sends a
                // pause event.
                if (command.pauseInterval == 0L) sendStat(PauseEvent.instance)
                else scope.launch { delay(command.pauseInterval); player.play() }
            }
            is StreamUnpause -> {
                player.play()
                sendStat(ResumeEvent.instance)
            }
            is StreamSkipAhead -> player.seekTo(player.currentPosition + command.skipOverInterval)
            is StreamStatus -> {
                serverTimestamp = command.timestamp
                sendStat(TimerEvent(command.timestamp))
            }
            StreamStop, StreamFlush -> {
                // Stop and flush are handled alike: playback ends, the item is dropped and a
                // flushed event goes out.
                player.stop()
                player.clearMediaItems()
                sendStat(FlushedEvent.instance)
            }
            is EnableAudio -> audioEnabled = command.enabled
            is SetVolume -> gain = command.gain
            is TriggerGetSetting -> slimproto.sendMessage("SETD", setting(command.type, name))
            is SetSetting -> {
                name = command.value
                slimproto.sendMessage("SETD", setting(command.type, name))
            }
            else -> Log.d("LocalPlaybackService", "Ignored $command")
        }
        // Runs after every command, ignored ones too: gain is clamped to 0..1 (1.5 gives 1.0), and
        // disabled audio mutes the player.
        player.volume = if (audioEnabled) gain.coerceIn(0f, 1f) else 0f
    }

    suspend fun sendStat(event: StatEvent) {
        // Position is the player's in ms; uptime in ms is passed as an Int.
        slimproto.sendMessage("STAT", stat(event, player.currentPosition, bytesReceived.get(), SystemClock.uptimeMillis().toInt(), serverTimestamp))
    }

    /** The stream's server answered: STMc, then its status line and headers. */
    fun onStreamResponse(response: Response) {
        // Runs as its own job, so the caller does not wait for the send.
        scope.launch {
            report {
                sendStat(ConnectEvent.instance)
                sendResponse(response)
            }
        }
    }

    private fun report(event: StatEvent) = scope.launch { report { sendStat(event) } }

    /**
     * Catches IOException only; other exceptions reach the caller.
     */
    private suspend fun report(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            Log.d("LocalPlaybackService", "Could not send to the server", e)
        }
    }
}
