/*
 * Polling helpers the Robolectric tests use to wait for work done on other threads and on the
 * paused main looper.
 */
package testing

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs [step] (by default what the main looper has queued) until [done], for at most fifteen seconds. */
fun waitFor(step: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, done: () -> Boolean) {
    // Each pass runs step and then sleeps 20 ms; once the deadline has passed, check throws
    // IllegalStateException("timed out").
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        step()
        Thread.sleep(20)
    }
}

/** A [waitFor] step that also moves the clock on, for work that is scheduled by time (ExoPlayer's own thread). */
val timePasses = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
