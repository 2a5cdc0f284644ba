/*
 * Checks ResumeStore's offer window and its position text, using SharedPreferences in a
 * Robolectric context.
 */
package playback

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResumeStoreTest {
  private val context = RuntimeEnvironment.getApplication()

  /**
   * Saves and then reads back with a 100 s duration, so only positions from 5 s to 95 s are
   * returned.
   */
  private fun offered(position: Double): Double? {
    ResumeStore.savePosition(context, "link", position, 100.0)
    return ResumeStore.savedPosition(context, "link", 100.0)
  }

  @Test
  fun onlyAPositionAwayFromBothEndsIsOffered() {
    assertNull(ResumeStore.savedPosition(context, "link", 100.0))
    assertNull(offered(4.0))
    assertNull(offered(96.0))
    assertEquals(50.0, offered(50.0)!!, 0.0)
    ResumeStore.clearSaved(context, "link")
    assertNull(ResumeStore.savedPosition(context, "link", 100.0))
  }

  @Test
  fun positionsReadAsMinutesBelowAnHourAndHoursFromThere() {
    // 65.9 s is truncated to 65, hence 1:05; 3725 s gives 1 h, 2 min and 5 s, hence 1:02:05.
    assertEquals("1:05", ResumeStore.formatPosition(65.9))
    assertEquals("59:59", ResumeStore.formatPosition(3599.0))
    assertEquals("1:02:05", ResumeStore.formatPosition(3725.0))
  }
}
