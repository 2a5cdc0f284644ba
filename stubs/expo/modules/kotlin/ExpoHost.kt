// Stand-in for the Expo host (the app that loads these modules): it creates the modules that
// expo-module.config.json registers and calls their functions by "<Module>.<function>".
package expo.modules.kotlin

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.io.File
import org.json.JSONObject
import org.json.JSONTokener

class ExpoHost(config: File, appContext: AppContext) {
  val modules: Map<String, ModuleDefinitionData> =
    JSONObject(config.readText()).getJSONObject("android").getJSONArray("modules").let { names ->
      (0 until names.length()).map { i ->
        val module = Class.forName(names.getString(i)).getDeclaredConstructor().newInstance() as Module
        module.appContext = appContext
        module.definition()
      }.associateBy { it.name }
    }

  fun call(function: String, vararg args: Any?): Any? {
    val (module, name) = function.split('.', limit = 2)
    return (modules[module] ?: throw IllegalArgumentException("no module $module")).call(name, args.toList())
  }

  companion object {
    /** Usage: <Module>.<function> [argument ...]; each argument is read as JSON, else as a string. */
    @JvmStatic
    fun main(args: Array<String>) {
      val values = args.drop(1).map { runCatching { JSONTokener(it).nextValue() }.getOrDefault(it) }
      println(ExpoHost(File("expo-module.config.json"), AppContext()).call(args[0], *values.toTypedArray()))
    }
  }
}
