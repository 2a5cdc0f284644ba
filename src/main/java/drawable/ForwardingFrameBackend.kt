/*
 * Wraps a FrameBackend so callers can hold one object while the real backend may be absent. Each
 * call checks the nullable delegate and forwards to it when one is set. Otherwise queries return
 * fixed fallbacks: -1 for frame count and current frame, false for draw, and 0 for every other
 * query. The setters for frame index, color filter and bounds also store the value in a local
 * field, whether or not a delegate is present.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A [FrameBackend] that forwards calls to an optional delegate and returns
 * default values while no delegate is set. The last level, color filter and
 * bounds passed in are remembered.
 */
abstract class ForwardingFrameBackend(private var delegate: FrameBackend?) : FrameBackend {
    /**
     * Holds -1 until setFrameIndex is first called, and is updated even when no delegate exists.
     */
    private var level = -1
    private var colorFilter: ColorFilter? = null
    private var bounds: Rect? = null
    override fun frameCount(): Int {
        // Falls back to -1 rather than the 0 that most other queries return when no delegate is
        // set.
        return if (delegate == null) {
            - 1
        } else delegate!!.frameCount()
    }

    override fun frameRate(): Int {
        return if (delegate != null) {
            delegate!!.frameRate()
        } else {
            0
        }
    }

    override fun duration(): Int {
        return if (delegate != null) {
            delegate!!.duration()
        } else {
            0
        }
    }

    override fun frameDuration(frameNumber: Int): Int {
        return if (delegate != null) {
            delegate!!.frameDuration(frameNumber)
        } else {
            0
        }
    }

    override fun clear() {
        if (delegate != null) {
            delegate!!.clear()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (delegate != null) {
            delegate!!.setColorFilter(colorFilter)
        }
        this.colorFilter = colorFilter
    }

    override fun setBounds(bounds: Rect) {
        if (delegate != null) {
            delegate!!.setBounds(bounds)
        }
        this.bounds = bounds
    }

    override fun setListener(listener: FrameBackend.Listener?) {
        if (delegate != null) {
            delegate!!.setListener(listener)
        }
    }

    override fun currentFrame(): Int {
        return if (delegate == null) {
            - 1
        } else delegate!!.currentFrame()
    }

    override fun setFrameIndex(frameIndex: Int) {
        if (delegate != null) {
            delegate!!.setFrameIndex(frameIndex)
        }
        // Stored after forwarding, so the field still tracks the index when the delegate is null.
        level = frameIndex
    }

    override fun intrinsicWidth(): Int {
        return if (delegate != null) {
            delegate!!.intrinsicWidth()
        } else {
            0
        }
    }

    override fun intrinsicHeight(): Int {
        return if (delegate != null) {
            delegate!!.intrinsicHeight()
        } else {
            0
        }
    }

    override fun loopCount(): Int {
        return if (delegate != null) {
            delegate!!.loopCount()
        } else {
            0
        }
    }

    override fun draw(drawable: Drawable, canvas: Canvas, level: Int): Boolean {
        // With no delegate, nothing is drawn and false is returned to the caller.
        return if (delegate == null) {
            false
        } else delegate!!.draw(drawable, canvas, level)
    }

    companion object
}
