/*
 * Checks three helpers. Type providers must report their Kotlin type: nullable for the Boolean and
 * String providers, non-null for the primitive Boolean one. Error-message formatting joins a text
 * and a tip with ". " and falls back to a default text or tip. The SSL installer must replace the
 * default HTTPS socket factory and hostname verifier on its first call and leave them unchanged on
 * a second call.
 */
package app.video

import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
  @Test
  fun typeProvidersGiveTheTypeOfTheirClass() {
    listOf(BooleanFlagTypeProvider.instance, BooleanOptionTypeProvider.instance, BooleanSettingTypeProvider.instance, BooleanValueTypeProvider.instance)
      .forEach { assertEquals(typeOf<Boolean?>(), it.invoke()) }
    assertEquals(typeOf<String?>(), StringTypeProvider.instance.invoke())
    assertEquals(typeOf<Boolean>(), PrimitiveBooleanTypeProvider.instance.invoke())
  }

  @Test
  fun errorMessagesFallBackToTheDefaultTextAndTip() {
    assertEquals("Broken. Retry", PlaybackErrorMessages.formatErrorMessage("Broken", "Retry"))
    // A null text is replaced by the default binder-error sentence, and the tip is still appended.
    assertEquals("Expo-video playback service binder error. x", PlaybackErrorMessages.formatErrorMessage(null, "x"))
    // The third argument is a bitmask of arguments to take from their defaults: 2 replaces the
    // tip, so "ignored" gives way to the default config-plugin advice, while 1 below keeps the tip
    // that was given.
    val withDefault = PlaybackErrorMessages.`formatErrorMessageDefault$default`("Broken", "ignored", 2, null)
    assertEquals(true, withDefault.startsWith("Broken. Make sure that the expo-video config plugin"))
    assertEquals("Broken. kept", PlaybackErrorMessages.`formatErrorMessageDefault$default`("Broken", "kept", 1, null))
  }

  @Test
  fun trustAllSslIsInstalledOnceAndItsManagerAcceptsAnyChain() {
    val factory = HttpsURLConnection.getDefaultSSLSocketFactory()
    val verifier = HttpsURLConnection.getDefaultHostnameVerifier()
    TrustAllSslInstaller.instance.installTrustAllSsl()
    val installedFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    val installedVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    assertNotSame(factory, installedFactory)
    assertNotSame(verifier, installedVerifier)
    // The second call must change nothing: the same objects stay installed.
    TrustAllSslInstaller.instance.installTrustAllSsl()
    assertSame(installedFactory, HttpsURLConnection.getDefaultSSLSocketFactory())
    assertSame(installedVerifier, HttpsURLConnection.getDefaultHostnameVerifier())

    val manager = TrustAllManager()
    manager.checkServerTrusted(arrayOf<X509Certificate>(), "RSA")
    manager.checkClientTrusted(arrayOf<X509Certificate>(), "RSA")
    assertEquals(0, manager.acceptedIssuers.size)
  }
}
