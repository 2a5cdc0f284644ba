/*
 * Exercises the TV channel module through ExpoHost and TvChannelManager against a local HTTP
 * server. The server answers /api/index with a catalogue whose body and status each test can
 * change. Each test starts a TvDevice before and stops it after, and uses it to run the queued
 * WorkManager job until a condition on its WorkInfo holds. Results are read back from the
 * TvContract channel and preview-program tables through the content resolver.
 */
package tvchannel

import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.media.tv.TvContract
import androidx.work.WorkInfo
import com.sun.net.httpserver.HttpServer
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.ExpoHost
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TvChannelModuleTest {
  private val context = RuntimeEnvironment.getApplication()
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val host = ExpoHost(File("expo-module.config.json"), AppContext(context, activity))
  private lateinit var server: HttpServer
  private var status = 200
  private var body = catalogue("S1", "M1")

  /**
   * Only the first serial and the first movie show up as programs. The serial with a blank title
   * and the movie reusing id 1 are not published. The first serial has HTML in its synopsis; the
   * first movie has an ftp image_small and no synopsis.
   */
  private fun catalogue(serial: String, movie: String) = """{"item":{
    "serial":[{"id":1,"title":"$serial","synopsis":"<b>Bold</b> story","image":"http://img/1.jpg"},{"id":2,"title":" "}],
    "movie":[{"id":3,"title":"$movie","type_key":"movie","image_small":"ftp://img/3.jpg"},{"id":1,"title":"Again","type_key":"movie"}]}}"""

  @Before
  fun setUp() {
    TvDevice.start(context)
    server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/api/index") { ex ->
      val bytes = body.toByteArray()
      ex.sendResponseHeaders(status, bytes.size.toLong())
      ex.responseBody.use { it.write(bytes) }
    }
    server.start()
  }

  @After
  fun stop() {
    server.stop(0)
    TvDevice.stop(context)
  }

  /**
   * Read on each use, after setUp has started the server on a free port.
   */
  private val site get() = "http://127.0.0.1:${server.address.port}/"

  private fun runWorker(until: (WorkInfo) -> Boolean) = TvDevice.runWorker(context, until)

  /**
   * Each row is a list of the requested columns as strings, with null where a column is null.
   */
  private fun rows(uri: android.net.Uri, vararg columns: String) =
    context.contentResolver.query(uri, columns, null, null, null)!!.use { c ->
      generateSequence { if (c.moveToNext()) columns.indices.map { c.getString(it) } else null }.toList()
    }

  private fun channels() = rows(TvContract.Channels.CONTENT_URI, TvContract.Channels._ID, TvContract.Channels.COLUMN_DISPLAY_NAME)

  private fun programs() = rows(
    TvContract.PreviewPrograms.CONTENT_URI,
    TvContract.PreviewPrograms.COLUMN_TITLE, TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.COLUMN_WEIGHT,
    TvContract.PreviewPrograms.COLUMN_INTENT_URI, TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION,
    TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI,
  )

  @Test
  fun syncPublishesTheChannelAndItsProgramsInTheBackground() {
    assertEquals(true, host.call("TvChannel.sync", site))
    runWorker { it.state == WorkInfo.State.SUCCEEDED }
    assertEquals(1, channels().size)
    // Worked expectations: type 1 for the serial and 0 for the movie, and weights counting down
    // from 20. The synopsis loses its tags, and the movie has an empty description and no poster
    // from its ftp image_small.
    assertEquals(
      listOf(
        listOf("S1", "1", "20", "samplecinema://open?type=anime&id=1", "Bold story", "http://img/1.jpg"),
        listOf("M1", "0", "19", "samplecinema://open?type=anime&id=3", "", null),
      ),
      programs(),
    )

    body = catalogue("S2", "M2")
    // A second update replaces the programs while keeping a single channel.
    assertEquals(true, TvChannelManager.updateChannel(context))
    assertEquals(1, channels().size)
    assertEquals(listOf("S2", "M2"), programs().map { it[0] })
  }

  @Test
  fun aFailingSiteLeavesNoChannelAndIsRetried() {
    status = 500
    assertEquals(true, host.call("TvChannel.sync", site))
    // A 500 response ends the first run as a retry, leaving the work enqueued with one attempt and
    // no channel stored.
    runWorker { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED }
    assertEquals(emptyList<List<String?>>(), channels())
  }

  @Test
  fun syncRefusesNonHttpUrlsAndNonTvDevices() {
    assertEquals(false, host.call("TvChannel.sync", "ftp://example.org"))
    // Turning off the leanback feature makes the device count as not a TV.
    shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, false)
    assertEquals(false, host.call("TvChannel.sync", site))
  }

  @Test
  fun requestBrowsableAsksForAStoredHiddenChannelAtMostThreeTimes() {
    // No channel exists yet, so nothing is asked.
    assertEquals(false, host.call("TvChannel.requestBrowsable"))
    assertEquals(true, TvChannelManager.enableSync(context, site))
    runWorker { it.state == WorkInfo.State.SUCCEEDED }
    val channelId = channels().single()[0]!!.toLong()
    // Each of three calls starts the request-browsable intent for the stored channel id; the
    // fourth call returns false and starts nothing.
    repeat(3) {
      assertEquals(true, host.call("TvChannel.requestBrowsable"))
      val asked = shadowOf(activity).nextStartedActivityForResult.intent
      assertEquals(TvContract.ACTION_REQUEST_CHANNEL_BROWSABLE, asked.action)
      assertEquals(channelId, asked.getLongExtra(TvContract.EXTRA_CHANNEL_ID, -1))
    }
    assertEquals(false, host.call("TvChannel.requestBrowsable"))
    assertNull(shadowOf(activity).nextStartedActivityForResult)
  }

  @Test
  fun requestBrowsableLeavesABrowsableChannelAlone() {
    TvChannelManager.enableSync(context, site)
    runWorker { it.state == WorkInfo.State.SUCCEEDED }
    val browsable = ContentValues().apply { put(TvContract.Channels.COLUMN_BROWSABLE, 1) }
    // Marks every stored channel browsable, after which no request is made.
    context.contentResolver.update(TvContract.Channels.CONTENT_URI, browsable, null, null)
    assertEquals(false, host.call("TvChannel.requestBrowsable"))
  }
}
