package tvchannel

import android.content.Context
import android.content.pm.PackageManager
import android.media.tv.TvContract
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.AppInitializer
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.time.Duration
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import tvdevice.TvProviderStandIn

/** Plays the TV device under Robolectric: leanback, the TV provider, app start-up, a connected network. */
object TvDevice {
  fun start(context: Context) {
    shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
    Robolectric.setupContentProvider(TvProviderStandIn::class.java, TvContract.AUTHORITY)
    // As the system does at process start: create the manifest's providers, so androidx.startup starts WorkManager.
    context.contentResolver.acquireContentProviderClient("app.animegate.androidx-startup")!!.close()
  }

  /** The one-off sync work, once [until] holds for it; the network stays connected meanwhile. */
  fun runWorker(context: Context, until: (WorkInfo) -> Boolean): WorkInfo {
    val work = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("animegate_tv_channel_now").get().single() }
    repeat(1000) {
      work().let { if (until(it)) return it }
      connectNetwork(context)
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
      Thread.sleep(5)
    }
    throw AssertionError("worker state ${work()}")
  }

  /** Ends the app's process: WorkManager and androidx.startup keep singletons that outlive a test's application. */
  fun stop(context: Context) {
    WorkManager.getInstance(context).cancelAllWork()
    listOf(WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance")
      .forEach { (type, name) -> type.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
  }

  /** Tells the app's network callbacks that the active network is connected and validated. */
  fun connectNetwork(context: Context) {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    val network = manager.activeNetwork!!
    val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
      listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        .forEach { shadowOf(caps).addCapability(it) }
    }
    shadowOf(manager).setNetworkCapabilities(network, capabilities)
    shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
  }
}
