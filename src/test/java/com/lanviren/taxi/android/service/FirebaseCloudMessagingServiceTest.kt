/*
 * Feeds data messages and a new token to the messaging service and checks what they cause. Tagged
 * pushes store fallback URL lists in the default shared preferences. A remote config update sets a
 * fetch flag only when no fallback URL manager exists. Untagged messages go to static listeners.
 * New tokens reach the handler through the main looper.
 */
package com.lanviren.taxi.android.service

import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import di.AppGraph
import fallback.FallbackUrlManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FirebaseCloudMessagingServiceTest {
  private val service = Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get()
  /**
   * This is the same file name that PreferenceStore writes, the default shared preferences.
   */
  private val prefs = RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", 0) }

  private fun receive(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(mapOf(*data)))

  @Test
  fun v2UrlsFromPushAreSavedAfterTheScan() {
    val raw = """["https://a.example/api","not a url","https://b.example/api"]"""
    receive("push_tag" to "set_fallback_urls_v2", "fallback_urls" to raw)
    // The raw push text is kept exactly as received.
    assertEquals(raw, prefs.getString("fallbackUrlsFromPushV2", null))
    // Only entries that look like URLs are kept, joined by commas in their original order, so "not
    // a url" is dropped.
    assertEquals("https://a.example/api,https://b.example/api", prefs.getString("fallbackUrlsV2", null))
    // The analytics log entry names the push tag.
    assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "push_received" in it.msg && "push_tag=set_fallback_urls_v2" in it.msg })
  }

  @Test
  fun remoteConfigUpdateRunsTheFetcher() {
    receive("push_tag" to "remote_config_update")
    // With a fallback URL manager present, the update does not set the flag.
    assertEquals(null, prefs.getString("remoteConfigNeedFetch", null))
    val manager = FallbackUrlManager.instance
    // With the singleton cleared, the flag is stored as the string true. The finally block
    // restores the manager for other tests.
    FallbackUrlManager.instance = null
    try {
      receive("push_tag" to "remote_config_update")
      assertEquals("true", prefs.getString("remoteConfigNeedFetch", null))
    } finally {
      FallbackUrlManager.instance = manager
    }
  }

  @Test
  fun legacyUrlsFromPushAreSaved() {
    val raw = "https://a.example, ftp://c,http://b.example"
    receive("push_tag" to "set_fallback_urls", "fallback_urls" to raw)
    assertEquals(raw, prefs.getString("fallbackUrlsFromPush", null))
    // Spaces are trimmed and the ftp entry is dropped, so only http and https entries stay.
    assertEquals("https://a.example,http://b.example", prefs.getString("fallbackUrls", null))
  }

  @Test
  fun untaggedMessageReachesListeners() {
    val got = mutableListOf<RemoteMessage>()
    // The listener list is static, so the finally block clears it to keep this listener out of
    // other tests.
    FirebaseCloudMessagingService.messageListeners += { got += it }
    try {
      receive("text" to "hi")
      // The listener receives a message equal to the one sent.
      assertEquals(listOf(RemoteMessage(mapOf("text" to "hi"))), got)
    } finally {
      FirebaseCloudMessagingService.messageListeners.clear()
    }
  }

  @Test
  fun newTokenIsPostedToTheHandler() {
    val got = mutableListOf<String>()
    // The handler lives on the shared AppGraph singleton.
    AppGraph.instance.pushTokenHandler = { got += it }
    service.onNewToken("t1")
    // The token is posted rather than handed over during onNewToken.
    assertTrue(got.isEmpty())
    // Idling the main looper runs the posted call.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf("t1"), got)
  }
}
