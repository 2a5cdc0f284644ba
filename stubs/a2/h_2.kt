// Stand-in for the TV provider library (androidx.tvprovider), which no registry here serves, under its
// callers' names: TvContractCompat's calls, handing on to android.media.tv.TvContract.
package a2

import android.app.Activity
import android.content.Intent
import android.media.tv.TvContract
import android.net.Uri

object h_2 {
  /** The URI of a channel's preview programs. */
  @JvmStatic
  fun c(channelId: Long): Uri = TvContract.buildPreviewProgramsUriForChannel(channelId)

  /** Asks the system to make the channel browsable. */
  @JvmStatic
  fun d(activity: Activity, channelId: Long) {
    activity.startActivityForResult(
      Intent(TvContract.ACTION_REQUEST_CHANNEL_BROWSABLE).putExtra(TvContract.EXTRA_CHANNEL_ID, channelId),
      0,
    )
  }
}
