/*
 * On release sends an absolute seek with the slider value truncated to whole seconds, so 83.7
 * gives time 83, unlike PlayerController's signed relative offsets; moving the thumb sends nothing
 * until release.
 */
package app.playlist

import androidx.lifecycle.lifecycleScope
import app.commands.PlayerCommand
import app.databinding.NowPlayingBinding
import com.google.android.material.slider.Slider
import kotlinx.coroutines.launch
import util.FragmentUtils

/** The seek slider: where it is let go, the track plays on from ("time" in seconds). */
class SliderChangeListener(
    private val fragment: NowPlayingFragment,
    @Suppress("unused") private val binding: NowPlayingBinding,
) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {}

    override fun onStopTrackingTouch(slider: Slider) {
        val command = PlayerCommand(fragment.playerId, arrayOf("time", slider.value.toInt().toString()))
        fragment.lifecycleScope.launch { FragmentUtils.serviceClient(fragment).send(command) }
    }
}
