// Stand-in for the Expo host (expo-modules-core), which no registry here serves: what the host hands
// a module, its React context and the current activity.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context

class AppContext(
  val reactContext: Context? = null,
  val currentActivity: Activity? = null,
)
