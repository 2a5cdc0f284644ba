/*
 * Makes Glide report a caller-chosen string from getCacheKey, while equals and hashCode keep using
 * the base GlideUrl key and headers, so lookups and equality follow different keys.
 */
package app.cache

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

class SuffixedCacheKey(
  key: String?,
  spec: Headers?,
  private val cacheKey: String,
  val suffix: String? = null,
) : GlideUrl(key, spec) {
  override fun getCacheKey(): String {
    return cacheKey
  }

  /**
   * Equality uses super.getCacheKey() and getHeaders(), not the overridden cacheKey or suffix. Keys differing only in
   * suffix are therefore equal.
   */
  override fun equals(other: Any?): Boolean {
    when (other) {
      is SuffixedCacheKey ->
        return baseCacheKey == other.baseCacheKey && headers == other.headers
      is GlideUrl -> return baseCacheKey == other.cacheKey && headers == other.headers
    }
    return false
  }

  private val baseCacheKey: String
    get() = super.getCacheKey()

  private var cachedHash = 0

  /**
   * Memoizes the base-key-and-headers hash in cachedHash on first call; a stored 0 means not yet
   * computed, so it is recomputed.
   */
  override fun hashCode(): Int {
    if (cachedHash == 0) {
      val result = baseCacheKey.hashCode()
      cachedHash = 31 * result + headers.hashCode()
    }

    return cachedHash
  }
}
