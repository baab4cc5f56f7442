/*
 * Applies window insets to a spacer view so that content clears the system bars and the display
 * cutout on one edge.
 */
package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.playlist.InsetsFunction

/**
 * Sizes a spacer to the side of the system bars and cutout that [side] picks: the height for the
 * top and bottom, the width for the sides.
 */
class InsetsListener(
    private val side: InsetsFunction,
    private val view: View,
    @Suppress("unused") private val fragment: Fragment,
    @Suppress("unused") private val kind: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets of both types are merged, taking the larger value for each edge, and side picks
        // one edge's value.
        val size = side(insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()))
        view.updateLayoutParams { if (side.side < 2) height = size else width = size }
        // Returned unchanged, so nothing is consumed here.
        return insets
    }
}
