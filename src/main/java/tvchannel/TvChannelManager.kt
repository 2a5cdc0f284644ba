/*
 * Keeps one Android TV preview channel filled with up to MAX_PROGRAMS items read from a site's
 * /api/index JSON. enableSync stores the base URL and schedules TvChannelWorker once right away
 * and every six hours. updateChannel, which is synchronized, reduces channels of CHANNEL_TYPE to
 * one, fetches and parses items, publishes a channel if none is left, then clears and rewrites its
 * programs. The channel id and URL live in SharedPreferences under PREFS_NAME, which
 * requestBrowsable also reads.
 */
package tvchannel

import a2.d_2
import a2.e_2
import a2.f_2
import a2.h_2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.tv.TvContract
import android.os.Build
import android.text.Html
import android.util.Log

import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri

import expo.modules.tvchannel.TvChannelWorker

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

object TvChannelManager {

  private const val CHANNEL_TYPE = "latest"
  private const val PREFS_NAME = "animegate_tv_channel"
  private const val KEY_CHANNEL_ID = "channel_id"
  private const val KEY_SITE_URL = "site_url"
  private const val CONNECT_TIMEOUT_MS = 15_000
  private const val READ_TIMEOUT_MS = 30_000
  private const val MAX_PROGRAMS = 20

  /**
   * The id is used both as the program's id string and in its deep link; an empty image means no
   * poster.
   */
  private data class Item(
    val id: Long,
    val title: String,
    val description: String,
    val image: String,
    val isMovie: Boolean,
  )

  /**
   * On failure the channel is published without the icon.
   */
  private fun getAppIconBitmap(context: Context): Bitmap? =
    try {
      val drawable = context.packageManager.getApplicationIcon(context.packageName)
      drawable.toBitmap(256, 256)
    } catch (error: Exception) {
      Log.w("TvChannel", "icon failed", error)
      null
    }

  /**
   * Passes MAX_PROGRAMS - index to j, so the first item gets 20 and the twentieth gets 1.
   */
  private fun buildProgram(channelId: Long, index: Int, item: Item): f_2 {
    val builder = f_2.a_2()
      .i(channelId)
      .g(if (item.isMovie) TvContract.PreviewPrograms.TYPE_MOVIE else TvContract.PreviewPrograms.TYPE_TV_SERIES)
      .c(item.title)
      .a(item.description)
      .f(TvContract.PreviewPrograms.ASPECT_RATIO_2_3)
      .d("samplecinema://open?type=anime&id=${item.id}".toUri())
      .e(item.id.toString())
      .j(MAX_PROGRAMS - index)
    if (item.image.isNotEmpty()) {
      builder.b(item.image.toUri())
    }
    return builder.h()
  }

  /**
   * Returns -1 when publishing throws; callers treat any negative id as no channel.
   */
  private fun publishChannel(context: Context, publisher: e_2): Long {
    val builder = d_2.a_2()
      .d("انیمه\u200Cهای جدید سینما نمونه")
      .c("آخرین انیمه\u200Cهای به\u200Cروزشده")
      .b("samplecinema://open".toUri())
      .k(CHANNEL_TYPE)
    val icon = getAppIconBitmap(context)
    if (icon != null) {
      builder.l(icon)
    }
    val channel = builder.a()

    return try {
      publisher.h(channel)
    } catch (error: Exception) {
      Log.w("TvChannel", "publish channel failed", error)
      -1L
    }
  }

  /**
   * Keeps the listed channel of CHANNEL_TYPE whose b() equals storedId, else the last one, and
   * passes every other one to publisher.b; for storedId 7 and matching ids [3, 9], it keeps 9 and
   * passes 3. Returns -1 if none match, and storedId if listing throws.
   */
  private fun keepLatestChannel(publisher: e_2, storedId: Long): Long {
    try {
      val channels = publisher.d().filter { it.c() == CHANNEL_TYPE }
      if (channels.isEmpty()) {
        return -1L
      }
      val keep = channels.firstOrNull { it.b() == storedId } ?: channels.last()
      channels.filter { it.b() != keep.b() }.forEach { publisher.b(it.b()) }
      return keep.b()
    } catch (error: Exception) {
      Log.w("TvChannel", "channel list failed", error)
    }
    return storedId
  }

  // Anime and movies loaded from /api/index
  private fun fetchItems(siteUrl: String): List<Item>? {
    var connection: HttpURLConnection? = null
    return try {
      // The _t timestamp makes the URL differ on every call.
      connection = (URL("$siteUrl/api/index?_t=${System.currentTimeMillis()}").openConnection() as HttpURLConnection).apply {
          connectTimeout = CONNECT_TIMEOUT_MS
          readTimeout = READ_TIMEOUT_MS
          setRequestProperty("Accept", "application/json")
          setRequestProperty("OperatingSystem", "android")
          setRequestProperty("AppAnimeGateWins", "true")
        }
      if (connection.responseCode != HttpURLConnection.HTTP_OK) {
        // Null, from a non-200 status or any exception, tells updateChannel to retry; an empty
        // list does not.
        return null
      }
      val root = BufferedReader(InputStreamReader(connection.inputStream, charset("UTF-8")), 8192).use { JSONObject(it.readText()) }
      parseItems(root)
    } catch (error: Exception) {
      Log.w("TvChannel", "fetch failed", error)
      null
    } finally {
      connection?.disconnect()
    }
  }

  /**
   * Expects {"item": {"serial": [...], "movie": [...]}}; a missing "item" or array counts as
   * empty.
   */
  private fun parseItems(root: JSONObject): List<Item> {
    val data = root.optJSONObject("item") ?: return emptyList()
    val seen = HashSet<Long>()
    val items = ArrayList<Item>()
    val serial = data.optJSONArray("serial") ?: JSONArray()
    val movie = data.optJSONArray("movie") ?: JSONArray()
    // Interleave the two arrays (serial/movie), skipping duplicates and invalid entries
    for (i in 0 until maxOf(serial.length(), movie.length())) {
      for (source in arrayOf(serial, movie)) {
        val raw = source.optJSONObject(i) ?: continue
        val id = raw.optLong("id", -1L)
        val title = raw.optString("title").trim()
        // An entry with a bad id or blank title is skipped before it reaches seen, so the first
        // valid entry for an id wins.
        if (id <= 0L || title.isEmpty() || !seen.add(id)) {
          continue
        }
        if (items.size >= MAX_PROGRAMS) {
          return items
        }
        // HTML in the synopsis is reduced to plain text.
        val synopsis = Html.fromHtml(raw.optString("synopsis"), Html.FROM_HTML_MODE_LEGACY).toString().trim()
        // Falls back to image_small when image is empty; a value not starting with "http" becomes
        // empty, so no poster is set.
        val image = raw.optString("image").ifEmpty { raw.optString("image_small") }.let { if (it.startsWith("http")) it else "" }
        items.add(Item(id, title, synopsis, image, raw.optString("type_key") == "movie"))
      }
    }
    return items
  }

  fun hasLeanbackFeature(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
      context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

  private const val MAX_BROWSABLE_ASKS = 3

  /**
   * Returns true only when the request was launched. The "browsable_asks" count is raised before
   * launching, so the request is made at most MAX_BROWSABLE_ASKS times.
   */
  fun requestBrowsable(activity: Activity): Boolean {
    if (!hasLeanbackFeature(activity)) {
      return false
    }
    val prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val channelId = prefs.getLong(KEY_CHANNEL_ID, -1L)
    val asks = prefs.getInt("browsable_asks", 0)
    if (channelId < 0 || asks >= MAX_BROWSABLE_ASKS) {
      return false
    }
    return try {
      val channel = e_2(activity).f(channelId) ?: return false
      if (channel.f()) {
        return false
      }
      prefs.edit().putInt("browsable_asks", asks + 1).apply()
      h_2.d(activity, channelId)
      true
    } catch (error: Exception) {
      Log.w("TvChannel", "request browsable failed", error)
      false
    }
  }

  // return true: success or no retry, return false: retry shortly after
  @Synchronized
  fun updateChannel(context: Context): Boolean {
    // No Leanback or no saved URL returns true, so the worker does not retry.
    if (!hasLeanbackFeature(context)) {
      return true
    }
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val siteUrl = prefs.getString(KEY_SITE_URL, null) ?: return true
    val publisher = e_2(context)

    // Duplicates are cleaned up and the kept id is saved before the fetch, even if the fetch then
    // fails.
    var channelId = keepLatestChannel(publisher, prefs.getLong(KEY_CHANNEL_ID, -1L))
    if (channelId >= 0) {
      prefs.edit().putLong(KEY_CHANNEL_ID, channelId).apply()
    }
    val items = fetchItems(siteUrl)
    if (items == null) {
      Log.w("TvChannel", "no items fetched from $siteUrl, will retry")
      return false
    }
    if (items.isEmpty()) {
      Log.w("TvChannel", "item list is empty (serial/movie missing in /api/index)")
      return true
    }
    // A channel is created only once items exist, so an empty channel is never published.
    if (channelId < 0) {
      channelId = publishChannel(context, publisher)
    }
    if (channelId < 0) {
      return false
    }
    prefs.edit().putLong(KEY_CHANNEL_ID, channelId).apply()
    // Clears the channel's existing programs first, so each run replaces them. A program that
    // fails to publish is logged and skipped, and the run still returns true.
    context.contentResolver.delete(h_2.c(channelId), null, null)
    items.forEachIndexed { index, item ->
      try {
        publisher.i(buildProgram(channelId, index, item))
      } catch (error: Exception) {
        Log.w("TvChannel", "publish program failed", error)
      }
    }
    return true
  }

  // just call this once and then we will handle the rest in the background
  fun enableSync(context: Context, siteUrl: String): Boolean {
    if (!hasLeanbackFeature(context)) {
      return false
    }
    // baseUrl without any slash at end
    val baseUrl = siteUrl.trim().trimEnd('/')
    if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
      return false
    }
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_SITE_URL, baseUrl).apply()

    val constraints = androidx.work.Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    val manager = WorkManager.getInstance(context)
    // REPLACE restarts the immediate run on each call, while KEEP leaves an existing six-hour
    // schedule in place. Both need a connected network.
    manager.enqueueUniqueWork(
      "${PREFS_NAME}_now",
      ExistingWorkPolicy.REPLACE,
      OneTimeWorkRequest.Builder(TvChannelWorker::class.java).setConstraints(constraints).build(),
    )
    manager.enqueueUniquePeriodicWork(
      "${PREFS_NAME}_periodic",
      androidx.work.ExistingPeriodicWorkPolicy.KEEP,
      PeriodicWorkRequest.Builder(TvChannelWorker::class.java, 6, TimeUnit.HOURS).setConstraints(constraints).build(),
    )
    return true
  }
}
