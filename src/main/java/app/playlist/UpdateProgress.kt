package app.playlist

import app.databinding.NowPlayingBinding
import kotlinx.coroutines.delay
import model.ProgressSource
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Continuously updates the progress slider and progress bar based on the given [ProgressSource].
 *
 * Runs in a loop, fetching the current progress every second and updating the UI accordingly.
 *
 * @param progressSource Provides the current playback progress.
 */
internal suspend fun NowPlayingFragment.updateProgress(progressSource: ProgressSource) {
    val binding = getBinding() as NowPlayingBinding
    // The first refresh happens one second after start, not immediately.
    delay(1.seconds)
    while (true) {
        // Whole seconds elapsed, or 0 when nothing is known yet
        val progress: Number = progressSource.elapsed()?.toLong(DurationUnit.SECONDS) ?: 0f

        // Clamped to the slider's range; 245 s against a valueTo of 240 shows 240.
        binding.seekSlider.value = progress.toFloat().coerceAtMost(binding.seekSlider.valueTo)
        binding.progressIndicator.progress = progress.toInt()

        delay(1.seconds)
    }
}
