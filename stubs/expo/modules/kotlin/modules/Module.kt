// Stand-in for the Expo host (expo-modules-core), which no registry here serves: a module's base class,
// given its app context by the host.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
  var appContext: AppContext = AppContext()

  abstract fun definition(): ModuleDefinitionData
}
