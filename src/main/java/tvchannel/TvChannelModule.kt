/*
 * Exposes TvChannelManager to JavaScript as module "TvChannel". Both functions return false when
 * no application context or current activity exists.
 */
package tvchannel

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class TvChannelModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("TvChannel")

    AsyncFunction("sync") { siteUrl: String -> TvChannelManager.enableSync(appContext.reactContext?.applicationContext ?: return@AsyncFunction false, siteUrl) }

    AsyncFunction("requestBrowsable") { TvChannelManager.requestBrowsable(appContext.currentActivity ?: return@AsyncFunction false) }
  }
}
