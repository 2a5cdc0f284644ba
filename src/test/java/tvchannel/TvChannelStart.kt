/*
 * Runs the app's TV channel sync end to end on a simulated TV device. A local HTTP server serves
 * files from stubs/site, and the Expo host calls TvChannel.sync with that server's address. The
 * test then drives the sync worker and prints the channel and preview-program rows the provider
 * holds.
 */
package tvchannel

import android.app.Activity
import android.media.tv.TvContract
import androidx.work.WorkInfo
import com.sun.net.httpserver.HttpServer
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.ExpoHost
import java.io.File
import java.net.InetSocketAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** README start command: a TV device under Robolectric syncs the TvChannel from stubs/site, served here. */
@RunWith(RobolectricTestRunner::class)
class TvChannelStart {
  @Test
  fun start() {
    val context = RuntimeEnvironment.getApplication()
    TvDevice.start(context)
    // Port 0 lets the system pick a free port, which the site address reads back from
    // server.address.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { ex ->
      val file = File("stubs/site", ex.requestURI.path)
      if (file.isFile) {
        ex.sendResponseHeaders(200, file.length())
        ex.responseBody.use { it.write(file.readBytes()) }
      } else {
        // A length of -1 sends the 404 with no body.
        ex.sendResponseHeaders(404, -1)
      }
      ex.close()
    }
    server.start()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val host = ExpoHost(File("expo-module.config.json"), AppContext(context, activity))
    val site = "http://127.0.0.1:${server.address.port}"
    println("TvChannel.sync($site) -> ${host.call("TvChannel.sync", site)}")
    // Stops once the work finishes, or once it has run and been enqueued again for a retry;
    // otherwise runWorker throws after its attempts.
    val work = TvDevice.runWorker(context) { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) }
    println("worker: ${work.state}, attempts ${work.runAttemptCount}")
    for (uri in listOf(TvContract.Channels.CONTENT_URI, TvContract.PreviewPrograms.CONTENT_URI)) {
      context.contentResolver.query(uri, null, null, null, null)!!.use { c ->
        while (c.moveToNext()) println((0 until c.columnCount).joinToString(", ", "$uri: ") { "${c.getColumnName(it)}=${c.getString(it)}" })
      }
    }
    println("TvChannel.requestBrowsable() -> ${host.call("TvChannel.requestBrowsable")}")
    // The request goes through startActivityForResult, so Robolectric records the intent instead
    // of starting anything; null means nothing was requested.
    shadowOf(activity).nextStartedActivityForResult?.let { println("asked the system: ${it.intent} channel ${it.intent.extras?.get(TvContract.EXTRA_CHANNEL_ID)}") }
    server.stop(0)
  }
}
