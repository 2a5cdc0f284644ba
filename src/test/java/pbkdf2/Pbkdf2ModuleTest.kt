/*
 * Calls HumanCheck.solve through ExpoHost with a PBKDF2-HMAC-SHA256 hex digest of a known counter,
 * and checks that it returns that counter, or -1 when no counter in range matches.
 */
package pbkdf2

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.ExpoHost
import java.io.File
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test

class Pbkdf2ModuleTest {
  private val host = ExpoHost(File("expo-module.config.json"), AppContext())

  private fun challenge(counter: Int, salt: String, cost: Int) =
    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
      .generateSecret(PBEKeySpec(counter.toString().toCharArray(), salt.toByteArray(), cost, 256))
      .encoded.joinToString("") { "%02x".format(it) }

  @Test
  fun solveFindsTheCounterOfAChallengeInAnyCase() {
    // The fourth argument bounds the counters tried: 37 lies within 50 and is found even from an
    // upper-case digest, while 60 below lies beyond and gives -1.
    assertEquals(37, host.call("HumanCheck.solve", challenge(37, "salt", 10).uppercase(), "salt", 50, 10))
  }

  @Test
  fun solveGivesMinusOneWhenNoCounterInRangeMatches() {
    assertEquals(-1, host.call("HumanCheck.solve", challenge(60, "salt", 10), "salt", 50, 10))
  }
}
