/*
 * Checks that a SuffixedCacheKey built from a URL, headers and a cache key equals and hashes like
 * a plain GlideUrl with the same URL and headers. Its key and suffix arguments play no part in
 * equality, while a different header value makes two keys unequal.
 */
package app.cache

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuffixedCacheKeyTest {
  private val url = "http://img/a.jpg?token=1"
  private val headers = LazyHeaders.Builder().addHeader("Referer", "x").build()

  @Test
  fun keysAreEqualWhateverTheSuffixAndDifferByHeaders() {
    val first = SuffixedCacheKey(url, headers, "a.jpg", "small")
    val second = SuffixedCacheKey(url, headers, "other", "large")
    assertEquals("a.jpg", first.cacheKey)
    assertEquals(first, second)
    assertEquals(first.hashCode(), second.hashCode())
    assertEquals(first, GlideUrl(url, headers))
    // Only the Referer value differs here, and the suffix argument is left out.
    assertNotEquals(first, SuffixedCacheKey(url, LazyHeaders.Builder().addHeader("Referer", "y").build(), "a.jpg"))
  }
}
