package app.cache

import H2.h_2
import H2.i_2

class SuffixedCacheKey(
  key: String?,
  spec: i_2?,
  private val cacheKey: String,
  val suffix: String? = null,
) : h_2(key, spec) {
  override fun c(): String {
    return cacheKey
  }

  /**
   * Equality uses super.c() and e(), not the overridden cacheKey or suffix. Keys differing only in
   * suffix are therefore equal.
   */
  override fun equals(other: Any?): Boolean {
    when (other) {
      is SuffixedCacheKey ->
        return baseCacheKey == other.baseCacheKey && e() == other.e()
      is h_2 -> return baseCacheKey == other.c() && e() == other.e()
    }
    return false
  }

  private val baseCacheKey: String
    get() = super.c()

  private var cachedHash = 0

  override fun hashCode(): Int {
    // Zero marks the hash as not yet computed. A real hash of 0 is recomputed on every call.
    if (cachedHash == 0) {
      val result = baseCacheKey.hashCode()
      cachedHash = 31 * result + e().hashCode()
    }

    return cachedHash
  }
}
