package playback

import android.content.Context

/** Continue-watching positions, in seconds, kept per link in SharedPreferences. */
object ResumeStore {

  private const val PREFS_NAME = "animegate_resume"
  private const val MIN_POSITION_SECONDS = 5.0
  private const val MAX_WATCHED_FRACTION = 0.95

  private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

  fun savePosition(context: Context, link: String, positionSeconds: Double, durationSeconds: Double) {
    prefs(context).edit().putFloat(link, positionSeconds.toFloat()).apply()
  }

  /**
   * Null when nothing is saved, the position is under 5 s (too near the start) or past 95% of the
   * duration (too near the end); else the saved position.
   */
  fun savedPosition(context: Context, link: String, durationSeconds: Double): Double? {
    val prefs = prefs(context)
    if (!prefs.contains(link)) return null
    val position = prefs.getFloat(link, 0f).toDouble()
    if (position < MIN_POSITION_SECONDS || position > durationSeconds * MAX_WATCHED_FRACTION) return null
    return position
  }

  fun clearSaved(context: Context, link: String) {
    prefs(context).edit().remove(link).apply()
  }

  /** "m:ss", or "h:mm:ss" from an hour. */
  fun formatPosition(seconds: Double): String {
    val total = seconds.toLong()
    val h = total / 3600
    val m = total % 3600 / 60
    val s = total % 60
    return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
  }
}
