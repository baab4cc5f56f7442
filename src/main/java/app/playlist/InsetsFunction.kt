/*
 * Picks one side of an Insets by a fixed code; any code other than 0, 1 or 2, such as 3 or 9,
 * yields right.
 */
package app.playlist

import androidx.core.graphics.Insets

/** One side of the insets: 0 top, 1 bottom, 2 left (start), 3 right (end). */
class InsetsFunction(@JvmField val side: Int) : (Insets) -> Int {
    override fun invoke(insets: Insets) = when (side) {
        0 -> insets.top
        1 -> insets.bottom
        2 -> insets.left
        else -> insets.right
    }
}
