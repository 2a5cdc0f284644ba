// Stand-in for the Expo host (expo-modules-core), which no registry here serves: the module definition
// DSL. It records each function by name, so that the host can call it with a list of arguments.
package expo.modules.kotlin.modules

@Suppress("FunctionName")
fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).let { ModuleDefinitionData(it.name, it.functions) }

class ModuleDefinitionData(val name: String, private val functions: Map<String, (List<Any?>) -> Any?>) {
  fun call(function: String, args: List<Any?>): Any? =
    (functions[function] ?: throw IllegalArgumentException("$name has no function $function")).invoke(args)
}

@Suppress("FunctionName", "UNCHECKED_CAST")
class ModuleDefinitionBuilder {
  var name = ""
  val functions = LinkedHashMap<String, (List<Any?>) -> Any?>()

  fun Name(name: String) {
    this.name = name
  }

  fun <R, P0, P1, P2, P3> Function(name: String, body: (P0, P1, P2, P3) -> R) {
    functions[name] = { args -> body(args[0] as P0, args[1] as P1, args[2] as P2, args[3] as P3) }
  }

  fun AsyncFunction(name: String, body: () -> Any?) {
    functions[name] = { body() }
  }

  fun <R, P0> AsyncFunction(name: String, body: (P0) -> R) {
    functions[name] = { args -> body(args[0] as P0) }
  }
}
