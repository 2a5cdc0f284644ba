// Stand-in for a TV device's TV provider (authority android.media.tv): an in-memory ContentProvider for
// channels and preview programs, registered by whoever plays the device (the README launcher, tests).
package tvdevice

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri

class TvProviderStandIn : ContentProvider() {
  private val tables = mapOf(
    "channel" to LinkedHashMap<Long, ContentValues>(),
    "preview_program" to LinkedHashMap<Long, ContentValues>(),
  )
  private var nextId = 1L

  override fun onCreate() = true

  override fun getType(uri: Uri): String? = null

  /** The rows a URI names: a table, one row by id, or a channel's programs by ?channel=. */
  private fun rows(uri: Uri): Map<Long, ContentValues> {
    val table = tables[uri.pathSegments.firstOrNull()] ?: throw IllegalArgumentException("unknown uri $uri")
    val id = uri.pathSegments.getOrNull(1)?.toLongOrNull()
    val channel = uri.getQueryParameter(TvContract.PARAM_CHANNEL)?.toLongOrNull()
    return table.filter { (rowId, values) ->
      (id == null || rowId == id) && (channel == null || values.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) == channel)
    }
  }

  @Synchronized
  override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
    val rows = rows(uri)
    val columns = projection ?: (listOf(TvContract.BaseTvColumns._ID) + rows.values.flatMap { it.keySet() }.distinct()).toTypedArray()
    return MatrixCursor(columns).apply {
      rows.forEach { (id, values) -> addRow(columns.map { if (it == TvContract.BaseTvColumns._ID) id else values.get(it) }) }
    }
  }

  @Synchronized
  override fun insert(uri: Uri, values: ContentValues?): Uri {
    val table = uri.pathSegments.firstOrNull()
    val row = ContentValues(values ?: ContentValues())
    // A new channel stays hidden until the user or the system makes it browsable.
    if (table == "channel" && !row.containsKey(TvContract.Channels.COLUMN_BROWSABLE)) {
      row.put(TvContract.Channels.COLUMN_BROWSABLE, 0)
    }
    val id = nextId++
    (tables[table] ?: throw IllegalArgumentException("unknown uri $uri"))[id] = row
    return ContentUris.withAppendedId(Uri.parse("content://${TvContract.AUTHORITY}/$table"), id)
  }

  @Synchronized
  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
    val rows = rows(uri)
    rows.values.forEach { it.putAll(values ?: ContentValues()) }
    return rows.size
  }

  @Synchronized
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    val table = tables.getValue(uri.pathSegments.first())
    val ids = rows(uri).keys
    ids.forEach { table.remove(it) }
    return ids.size
  }
}
