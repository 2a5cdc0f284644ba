// Stand-in for the TV provider library (androidx.tvprovider), which no registry here serves, under its
// callers' names: a preview program, as android.media.tv.TvContract's columns.
package a2

import android.content.ContentValues
import android.media.tv.TvContract.PreviewPrograms
import android.net.Uri

/**
 * Each setter of the nested builder puts one PreviewPrograms column into one ContentValues, which
 * h hands over without copying.
 */
class f_2 private constructor(val values: ContentValues) {
  class a_2 {
    private val values = ContentValues()

    fun i(channelId: Long) = apply { values.put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId) }

    /** 0 movie, 1 series. */
    fun g(type: Int) = apply { values.put(PreviewPrograms.COLUMN_TYPE, type) }

    fun c(title: String) = apply { values.put(PreviewPrograms.COLUMN_TITLE, title) }

    fun a(description: String) = apply { values.put(PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description) }

    fun f(aspectRatio: Int) = apply { values.put(PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, aspectRatio) }

    fun d(intent: Uri) = apply { values.put(PreviewPrograms.COLUMN_INTENT_URI, intent.toString()) }

    fun e(internalProviderId: String) = apply { values.put(PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId) }

    fun j(weight: Int) = apply { values.put(PreviewPrograms.COLUMN_WEIGHT, weight) }

    fun b(posterArt: Uri) = apply { values.put(PreviewPrograms.COLUMN_POSTER_ART_URI, posterArt.toString()) }

    fun h() = f_2(values)
  }
}
