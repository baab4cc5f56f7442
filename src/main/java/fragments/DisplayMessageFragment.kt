/*
 * Collects one player's display messages while the view is started, and hides the fragment again
 * once each message's time is up. A DisplayMessageCollector built with this fragment consumes the
 * flow, and hideAfterDelay is the public suspend step that does the hiding.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.playerui.DisplayMessageCollector
import databinding.DisplayMessageBinding
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.DisplayMessage
import model.PlayerId
import util.connectionHelper

/**
 * The pop-up messages of the display of the player (argument "playerId"): hidden until one
 * comes, then shown for its duration.
 */
class DisplayMessageFragment : Fragment() {
    lateinit var binding: DisplayMessageBinding
    var hideJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DisplayMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "playerId" argument is required; without it the !! throws.
        val playerId = BundleCompat.getParcelable(requireArguments(), "playerId", PlayerId::class.java)!!
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts anew on the next
            // start, so no messages are handled while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requireContext().connectionHelper.displayMessages(playerId).collect(DisplayMessageCollector(this@DisplayMessageFragment))
            }
        }
    }

    /** Hides the pop-up once [message] has shown for its duration (3 s when it has none). */
    suspend fun hideAfterDelay(message: DisplayMessage) {
        // A duration of 1500 waits 1.5 s. If the calling coroutine is cancelled during the delay,
        // the hide never commits.
        delay((message.duration ?: 3000).milliseconds)
        // The fragment must still be attached here, since parentFragmentManager throws otherwise.
        parentFragmentManager.commit { hide(this@DisplayMessageFragment) }
    }
}
