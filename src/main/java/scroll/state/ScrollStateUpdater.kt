/*
 * Keeps the last frame size and content offset of a scroll view and pushes them as one map to
 * stateUpdater only when some value moves by at least EPSILON. Callers pass just the values that
 * changed, and null arguments keep the stored ones, so partial updates still send a full snapshot.
 */
package scroll.state

import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.b0_2
import com.facebook.react.uimanager.y0_2
import kotlin.math.abs

class ScrollStateUpdater(
    private val includesFrame: Boolean = true
) {

  var stateUpdater: y0_2? = null

  private var frameWidth = 0f
  private var frameHeight = 0f
  private var contentOffsetX = 0f
  private var contentOffsetY = 0f

  fun updateMetrics(
      width: Int? = null,
      height: Int? = null,
      offsetX: Int? = null,
      offsetY: Int? = null
  ) {
    // Each given value is converted through b0_2.g; for example, updateMetrics(offsetY = 40)
    // changes only the Y offset and reuses the other three.
    val newWidth = width?.let { b0_2.g(it) } ?: frameWidth
    val newHeight = height?.let { b0_2.g(it) } ?: frameHeight
    val newOffsetX = offsetX?.let { b0_2.g(it) } ?: contentOffsetX
    val newOffsetY = offsetY?.let { b0_2.g(it) } ?: contentOffsetY

    // Compared against the stored values, so a stored 10.0 and a new 10.05 count as equal and
    // nothing is stored or sent.
    if (
        floatsAreEqual(frameWidth, newWidth) &&
        floatsAreEqual(frameHeight, newHeight) &&
        floatsAreEqual(contentOffsetX, newOffsetX) &&
        floatsAreEqual(contentOffsetY, newOffsetY)
    ) {
      return
    }

    frameWidth = newWidth
    frameHeight = newHeight
    contentOffsetX = newOffsetX
    contentOffsetY = newOffsetY

    val scrollState = WritableNativeMap()
    // With includesFrame false, only the two offset keys are written.
    if (includesFrame) {
      scrollState.putDouble("frameWidth", frameWidth.toDouble())
      scrollState.putDouble("frameHeight", frameHeight.toDouble())
    }
    scrollState.putDouble("contentOffsetX", contentOffsetX.toDouble())
    scrollState.putDouble("contentOffsetY", contentOffsetY.toDouble())

    // With no stateUpdater, the new values are still stored but nothing is sent.
    stateUpdater?.updateState(scrollState)
  }

  companion object {
    // precision needed for floating point comparison
    const val EPSILON = 0.1F

    private fun floatsAreEqual(value1: Float, value2: Float): Boolean {
      return abs(value1 - value2) < EPSILON
    }
  }
}
