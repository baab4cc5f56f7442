// Stand-in for the zoomimage library's CoilZoomImageView (not served by any registry here): an
// ImageView that coil loads (coil.load) and that zooms by pinch and double tap. Only what the app uses.
package com.github.panpf.zoomimage

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class CoilZoomImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val zoom = Matrix()
    private var scale = 1f

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomBy(if (scale > 1f) 1f / scale else 2f, e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale == 1f) return false
            // Panning here is not held to the image's edges and stops when the finger lifts, while
            // the library view keeps the image in bounds and flings it after a drag.
            zoom.postTranslate(-dx, -dy)
            imageMatrix = zoom
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** Scales by [factor] around the point, kept between 1 and 4 times the fitted size. */
    private fun zoomBy(factor: Float, x: Float, y: Float) {
        val to = (scale * factor).coerceIn(1f, 4f)
        if (to == 1f) {
            scale = 1f
            scaleType = ScaleType.FIT_CENTER
            return
        }
        if (scaleType != ScaleType.MATRIX) {
            zoom.set(imageMatrix)
            scaleType = ScaleType.MATRIX
        }
        zoom.postScale(to / scale, to / scale, x, y)
        scale = to
        imageMatrix = zoom
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        pinch.onTouchEvent(event)
        taps.onTouchEvent(event)
        return true
    }
}
