// Stand-in for the TV provider library (androidx.tvprovider), which no registry here serves, under its
// callers' names: the preview channel helper, handing on to the ContentResolver and TvContract.
package a2

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.media.tv.TvContract
import android.media.tv.TvContract.Channels

class e_2(private val context: Context) {
  private val resolver get() = context.contentResolver

  /** Publishes a channel and its logo; returns its id. */
  fun h(channel: d_2): Long {
    val uri = resolver.insert(Channels.CONTENT_URI, channel.values) ?: throw IllegalStateException("channel not inserted")
    val id = ContentUris.parseId(uri)
    channel.logo?.let { logo ->
      resolver.openOutputStream(TvContract.buildChannelLogoUri(id))?.use { logo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    return id
  }

  /** All channels of this app. */
  fun d(): List<d_2> = resolver.query(Channels.CONTENT_URI, null, null, null, null)?.use { cursor ->
    generateSequence { if (cursor.moveToNext()) d_2.fromCursor(cursor) else null }.toList()
  } ?: emptyList()

  fun b(channelId: Long) {
    resolver.delete(TvContract.buildChannelUri(channelId), null, null)
  }

  /** The channel, or null when there is none with that id. */
  fun f(channelId: Long): d_2? = resolver.query(TvContract.buildChannelUri(channelId), null, null, null, null)?.use { cursor ->
    if (cursor.moveToFirst()) d_2.fromCursor(cursor) else null
  }

  /** Publishes a preview program; returns its id. */
  fun i(program: f_2): Long = ContentUris.parseId(
    resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, program.values) ?: throw IllegalStateException("program not inserted"),
  )
}
