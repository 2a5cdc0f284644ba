/*
 * Builds Media3 Tracks by hand and checks how TrackOptionsBuilder labels audio and subtitle
 * tracks. It also checks which tracks the builder leaves out and which in-group index it reports
 * for each option.
 */
package app.video

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackOptionsBuilderTest {
  private fun format(mime: String, language: String?, label: String? = null) =
    Format.Builder().setSampleMimeType(mime).setLanguage(language).setLabel(label).build()

  /** One group a list; [unsupported] joins each group as a track that can't be played. */
  private fun tracks(vararg groups: List<Format>, unsupported: Format? = null) = Tracks(
    groups.map { formats ->
      val all = if (unsupported != null) formats + unsupported else formats
      // Support is matched by identity, so only the shared unsupported Format is marked
      // unplayable, even if another track looks equal to it.
      val support = IntArray(all.size) { if (all[it] === unsupported) C.FORMAT_UNSUPPORTED_TYPE else C.FORMAT_HANDLED }
      Tracks.Group(TrackGroup(*all.toTypedArray()), false, support, BooleanArray(all.size))
    },
  )

  private fun audio(language: String?, label: String? = null) = format(MimeTypes.AUDIO_AAC, language, label)

  @Test
  fun audioLabelsFallBackFromLanguageToLabelToANumberAcrossGroups() {
    val options = TrackOptionsBuilder.audioTrackOptions(
      tracks(
        listOf(audio("fa"), audio(null, "Director")),
        listOf(audio(""), audio("und"), audio("qqq")),
        unsupported = audio("de"),
      ),
    )
    // Worked labels: "fa" has a language name, and the null language falls back to its label. "",
    // "und" and the unknown "qqq" fall back to a number counting playable tracks across all groups
    // (3, 4, 5). The unsupported "de" track gets no option.
    assertEquals(listOf("فارسی", "Director", "صدای 3", "صدای 4", "صدای 5"), options.map { it.label })
    // trackIndex restarts at 0 in each group.
    assertEquals(listOf(0, 1, 0, 1, 2), options.map { it.trackIndex })
  }

  @Test
  fun repeatedLabelsGetTheirPositionAppended() {
    val options = TrackOptionsBuilder.audioTrackOptions(tracks(listOf(audio("en"), audio("fa"), audio("en"))))
    // Only the two equal "en" labels get their 1-based position in the list appended; the unique
    // "fa" label stays bare.
    assertEquals(listOf("انگلیسی 1", "فارسی", "انگلیسی 3"), options.map { it.label })
    assertEquals(listOf("en", "fa", "en"), options.map { it.language })
  }

  @Test
  fun subtitlesWithoutALabelAreNumberedAsSubtitlesAndAudioIsLeftOut() {
    val text = { language: String?, label: String? -> format(MimeTypes.TEXT_VTT, language, label) }
    val options = TrackOptionsBuilder.subtitleTrackOptions(
      tracks(listOf(audio("fa")), listOf(text("en", null), text(null, "Signs"), text("und", null))),
    )
    // The fallback number counts text tracks only: the "und" track is third among subtitles though
    // fourth overall, and the audio group yields no option.
    assertEquals(listOf("انگلیسی", "Signs", "زیرنویس 3"), options.map { it.label })
  }
}
