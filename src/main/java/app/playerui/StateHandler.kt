package app.playerui

import C2.e_2
import android.util.Log
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import app.browse.BrowseFragment
import com.github.panpf.zoomimage.CoilZoomImageView
import connection.ConnectionState
import databinding.DisplayMessageBinding
import de.cydator.squeezeclient.ui.MainActivity
import emptystate.EmptyStateInfo
import fragments.DisplayMessageFragment
import app.discovery.NavigationFragment
import images.loadMessageIcon
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.DisplayMessage
import model.DisplayMessageType
import model.PlayerId
import model.PlayerStatus
import app.playlist.NowPlayingFragment
import playlist.PlaylistFragment
import util.connectionHelper
import util.prefs

/**
 * Single collector that dispatches on kind; each kind expects its own target type, and a
 * mismatched pairing fails with a ClassCastException.
 */
class StateHandler(
    val kind: Int,
    val target: Any?
) : FlowCollector<Any?> {

    /**
     * Kind 12 sends every collected value into the channel.
     */
    constructor(channel: SendChannel<Any?>) : this(12, channel)

    suspend fun forwardValue(value: Q3.t) {
        val holder = target as E2.a_2
        (holder.o as FlowCollector<Any?>).emit(value)
        (holder.n as D1.u_2).v(value)
    }

    suspend fun sendValue(value: y1.Y_2) {
        // Only a closed channel is tolerated; any other failure, cancellation included, still
        // propagates.
        try {
            (target as y1.f1_2).n.send(value)
        } catch (e: ClosedSendChannelException) {
            // the receiving side is gone, the value is dropped
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // redraw the view on every state change
            0 -> {
                (target as e_2).b.invalidate()
            }

            // kind 1 (connection state -> main activity) is ConnectionStateCollector

            // list of pairs -> map on the navigation fragment
            2 -> {
                // With duplicate keys the last pair wins.
                val pairs = (value as List<Pair<Any?, Any?>>).associate { it }
                val fragment = target as NavigationFragment
                fragment.extras = pairs
                fragment.applyExtras()
            }

            // kind 3 (home menu -> browse fragment) is app.browse.HomeMenuCollector

            // kinds 4 (player status -> playlist fragment), 5 (player status -> now playing
            // fragment) and 6 (display messages -> popup fragment) are PlaylistStateCollector,
            // PlayerModesCollector and DisplayMessageCollector

            7 -> {
                val collection = target as MutableCollection<Any?>
                collection.add(value)
            }

            // null values travel through the channel as a surrogate
            8 -> {
                (target as ProducerScope<Any?>).send(value ?: t4.c_2.b)
            }

            // keep the value and stop the collection
            9 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // The thrown exception carries this handler, ending collection after the first
                // value.
                throw t4.a_2(this)
            }

            // transform -> image matrix and scroll bar
            10 -> {
                val transform = value as x2.l_2
                val view = target as CoilZoomImageView
                val containerSize = (view.zoomable.g.value as x2.d_2).a
                val matrix = view.u
                R1.D_2.c(matrix, transform, containerSize)
                t2.c_2.a(view, matrix)
                val scrollBar = view.w
                if (scrollBar != null) {
                    // A transform change makes the scroll bar fully opaque again.
                    scrollBar.e.alpha = 255
                    val fadeHandler = scrollBar.g
                    fadeHandler.a()
                    // Schedule a fade only when none is pending, so rapid transforms do not stack
                    // callbacks. At time T the fade is due at T + 800 ms.
                    if (!fadeHandler.j) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val delay = 800L
                        fadeHandler.i = currentTimeMillis + delay
                        fadeHandler.j = true
                        fadeHandler.a.postDelayed(fadeHandler.h, delay)
                    }
                }
            }

            11 -> {
                forwardValue(value as Q3.t)
            }

            12 -> {
                (target as SendChannel<Any?>).send(value)
            }

            13 -> {
                sendValue(value as y1.Y_2)
            }

            else -> {
                (target as r4.h_2).o(value as Unit)
            }
        }
    }
}
