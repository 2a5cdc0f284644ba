// Stand-in for the TV provider library (androidx.tvprovider), which no registry here serves, under its
// callers' names: a preview channel, read from and written to android.media.tv.TvContract's columns.
package a2

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.media.tv.TvContract.Channels
import android.net.Uri

class d_2 private constructor(val values: ContentValues, val logo: Bitmap?) {
  /** The channel's id. */
  fun b(): Long = values.getAsLong(Channels._ID) ?: -1L

  /** The internal provider id, set by the builder's k. */
  fun c(): String? = values.getAsString(Channels.COLUMN_INTERNAL_PROVIDER_ID)

  /** Whether the system shows the channel. */
  fun f(): Boolean = values.getAsInteger(Channels.COLUMN_BROWSABLE) == 1

  override fun toString() = "Channel$values"

  class a_2 {
    private val values = ContentValues().apply { put(Channels.COLUMN_TYPE, Channels.TYPE_PREVIEW) }
    private var logo: Bitmap? = null

    fun d(displayName: String) = apply { values.put(Channels.COLUMN_DISPLAY_NAME, displayName) }

    fun c(description: String) = apply { values.put(Channels.COLUMN_DESCRIPTION, description) }

    fun b(appLink: Uri) = apply { values.put(Channels.COLUMN_APP_LINK_INTENT_URI, appLink.toString()) }

    fun k(internalProviderId: String) = apply { values.put(Channels.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId) }

    fun l(logo: Bitmap) = apply { this.logo = logo }

    fun a() = d_2(values, logo)
  }

  companion object {
    fun fromCursor(cursor: Cursor) = d_2(ContentValues().apply {
      for (i in 0 until cursor.columnCount) {
        when (cursor.getType(i)) {
          Cursor.FIELD_TYPE_INTEGER -> put(cursor.getColumnName(i), cursor.getLong(i))
          Cursor.FIELD_TYPE_STRING -> put(cursor.getColumnName(i), cursor.getString(i))
        }
      }
    }, null)
  }
}
