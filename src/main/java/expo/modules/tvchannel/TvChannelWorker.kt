package expo.modules.tvchannel

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import tvchannel.TvChannelManager

/** Runs TvChannelManager.updateChannel; a false result asks WorkManager to retry. */
class TvChannelWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
  override fun doWork(): Result =
    if (TvChannelManager.updateChannel(applicationContext)) Result.success() else Result.retry()
}
