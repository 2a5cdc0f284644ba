/*
 * Asserts nothing; it only launches the screen and prints what it finds. open() builds the screen
 * from system properties and lets it run, and show() prints what a viewer would see. start()
 * renders the window to a PNG before the optional reopen, which reuses open() and show() so the
 * second screen is reported the same way.
 */
package expo.modules.video

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import app.video.ViewResourceIds
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * README start command: opens the player screen under Robolectric with -Ditems and -Dindex
 * (animegate_has_share stays false), plays a few seconds, prints what it shows and writes -Dpng.
 * With -DreopenAt=<seconds> it then pauses there, leaves and opens the same episode again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerStart {
  private fun open(): ActivityController<AnimeGatePlayerActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), AnimeGatePlayerActivity::class.java)
      .putExtra("animegate_items", System.getProperty("items", "[]"))
      .putExtra("animegate_index", System.getProperty("index", "0").toInt())
      .putExtra("animegate_has_share", false)
    val controller = Robolectric.buildActivity(AnimeGatePlayerActivity::class.java, intent).setup()
    // 300 rounds of 10 ms virtual time give about 3 s of playback, with 5 ms real sleeps so the
    // player's loading threads can keep up.
    repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(5) }
    return controller
  }

  private fun show(activity: AnimeGatePlayerActivity) {
    // A screen that finished on a bad list has nothing to show.
    if (activity.isFinishing) return println("screen finished")
    // Hidden views print "(hidden)" instead of their text, so a gated or absent control can be
    // told apart from an empty one.
    fun text(id: Int) = activity.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) "\"${it.text}\"" else "(hidden)" }
    println("title: ${text(ViewResourceIds.titleText)}")
    println("speed: ${text(ViewResourceIds.speedButton)}  audio: ${text(ViewResourceIds.audioButton)}  subtitles: ${text(ViewResourceIds.subtitleButton)}  bandwidth: ${text(ViewResourceIds.bandwidthLabel)}")
    println("previous: ${text(ViewResourceIds.previousButton)}  next: ${text(ViewResourceIds.nextButton)}")
    for ((name, id) in listOf("speed" to ViewResourceIds.speedPanel, "audio" to ViewResourceIds.audioPanel, "subtitle" to ViewResourceIds.subtitlePanel)) {
      val panel = activity.findViewById<LinearLayout>(id)
      println("$name panel: " + (0 until panel.childCount).joinToString(" | ") { (panel.getChildAt(it) as TextView).text })
    }
    val player = activity.findViewById<PlayerView>(ViewResourceIds.playerView).player!!
    println("player: state ${player.playbackState}, ${player.currentPosition} ms, link ${player.currentMediaItem?.localConfiguration?.uri}, error ${player.playerError}")
    ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
    // Only a dialog that is still showing is printed, such as the resume prompt after reopening.
    ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { println("dialog: ${shadowOf(it).message}") }
  }

  @Test
  fun start() {
    val controller = open()
    val activity = controller.get()
    show(activity)
    if (!activity.isFinishing) {
      val root = activity.window.decorView
      // coerceAtLeast(1) avoids asking for a zero-size bitmap if the window has not been laid out.
      val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
      // The controller is shown first so the drawn image includes its buttons and labels.
      activity.findViewById<PlayerView>(ViewResourceIds.playerView).showController()
      root.draw(Canvas(bitmap))
      val png = File(System.getProperty("png", "target/player.png"))
      png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("window: $png")
    }
    System.getProperty("reopenAt")?.let { seconds ->
      activity.findViewById<PlayerView>(ViewResourceIds.playerView).player!!.run { pause(); seekTo(seconds.toLong() * 1000) }
      // Idling lets the pause and seek take effect before the activity pauses, so the stored
      // position is the one requested; for example, reopenAt=90 seeks to 90000 ms.
      shadowOf(Looper.getMainLooper()).idle()
      // Going through pause, stop and destroy mirrors leaving the screen before the same episode
      // opens again.
      controller.pause().stop().destroy()
      println("-- reopened --")
      show(open().get())
    }
  }
}
