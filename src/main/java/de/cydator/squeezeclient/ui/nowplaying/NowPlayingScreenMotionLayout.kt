/*
 * Hosts the now-playing screen as a MotionLayout that flips between its two ConstraintSets. A
 * touch first passes a hit test against the visible children and then goes to a GestureDetector
 * built with a TapGestureListener of this layout. An accessibility click calls toggleExpanded
 * directly, and the transitionRunning flag lets only one toggle start at a time.
 */
package de.cydator.squeezeclient.ui.nowplaying

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.playlist.ListenerDispatcher
import app.playlist.TapGestureListener
import de.cydator.squeezeclient.R

/**
 * The now-playing screen: the bar at the bottom (ConstraintSet start) or the full screen (end),
 * toggled by a tap. The screen's own listeners of its transitions are [transitionListeners].
 */
class NowPlayingScreenMotionLayout(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs) {
    @JvmField
    val transitionListeners = ArrayList<TransitionListener>()

    /** Set while a toggle's transition runs; taps meanwhile are ignored. */
    @JvmField
    var transitionRunning = false
    private val gestures = GestureDetector(context, TapGestureListener(this))

    init {
        addTransitionListener(ListenerDispatcher(this, 0))
        addTransitionListener(ListenerDispatcher(this, 1))
        // isClickable lets accessibility services offer a click, which reaches performClick below.
        isClickable = true
    }

    fun toggleExpanded() {
        // Only toggleExpanded sets the flag, and nothing in this class clears it; while it stays
        // true every tap and click is dropped.
        if (transitionRunning) return
        transitionRunning = true
        if (currentState == R.id.end) transitionToStart() else transitionToEnd()
    }

    /** Touches on none of the shown views (above the bar) go to the screen below. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Child bounds and event coordinates are both relative to this layout, and the ranges are
        // half-open, so a child spanning 0 until 100 doesn't take x = 100.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && children.none {
                it.isVisible && event.x.toInt() in it.left until it.right && event.y.toInt() in it.top until it.bottom
            }) return false
        gestures.onTouchEvent(event)
        return true
    }

    /** A click that is no touch (accessibility) toggles as a tap does. */
    override fun performClick(): Boolean {
        super.performClick()
        toggleExpanded()
        return true
    }
}
