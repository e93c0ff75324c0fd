/*
 * Handles Firebase push events. It reports analytics for deleted and received messages, runs
 * server commands chosen by the push_tag field, passes every message to registered listeners, and
 * forwards new tokens to the main thread. Fallback URL commands store the raw URL string in
 * PreferenceStore before rebuilding the FallbackUrlManager source. So the value persists even when
 * no manager instance exists yet.
 */
package com.lanviren.taxi.android.service

import android.os.Handler
import android.os.Looper
import app.AppServices
import callbacks.ValueTransform
import checks.UrlFilter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import config.RemoteConfigTask
import fallback.FallbackUrlManager
import fallback.FallbackUrlsSaver
import io.reactivex.rxjava3.core.Completable
import logging.Logger
import messaging.PushAnalyticsEvents
import messaging.PushTokenTask
import prefs.TextAction
import scanning.UrlScanRequest
import storage.PreferenceStore
import urls.FallbackUrlsParser

public open class FirebaseCloudMessagingService : FirebaseMessagingService() {
    private val logger: Logger = Logger.create(this.javaClass)

    /**
     * Called when pending messages were deleted; only reports an analytics event.
     */
    final override fun onDeletedMessages() {
        super.onDeletedMessages()

        val context = applicationContext
        val event = PushAnalyticsEvents.MESSAGES_DELETED
        try {
            event.invoke(FirebaseAnalytics.getInstance(context))
        } catch (e: Throwable) {
            // analytics failures are ignored
        }
    }

    /**
     * Steps run in a fixed order: log, analytics, tag command, listeners. Analytics errors are
     * swallowed so they cannot stop command handling or listener delivery.
     */
    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        logger.log("RemoteMessage: " + remoteMessage)

        val event = ValueTransform(remoteMessage, 5)
        try {
            event.invoke(FirebaseAnalytics.getInstance(applicationContext))
        } catch (e: Throwable) {
            // analytics failures are ignored
        }

        val context = applicationContext
        // Server-driven commands are selected by the push tag.
        if (remoteMessage.data.containsKey("push_tag")) {
            // A tag value that matches no branch, or a null value, runs no command, but the
            // listeners below still receive the message.
            when (remoteMessage.data["push_tag"]) {
                "remote_config_update" -> {
                    // The package name plus "_preferences" with mode 0 (private) is the file
                    // Android uses for default shared preferences. The flag is written there as
                    // the string "true".
                    val preferences = context.getSharedPreferences(context.packageName + "_preferences", 0)
                    val editor = preferences.edit()
                    TextAction(3, "remoteConfigNeedFetch", true.toString()).invoke(editor)
                    editor.apply()
                    // With no manager instance, only the stored flag remains from this command.
                    val manager = FallbackUrlManager.instance
                    if (manager != null) {
                        // With no scheduler given, the fetch task runs synchronously on the
                        // calling thread during subscribe().
                        Completable.fromAction(RemoteConfigTask(manager.remoteConfigFetcher, 0)).subscribe()
                    }
                }
                "set_fallback_urls_v2" -> {
                    val urls = remoteMessage.data["fallback_urls"]
                    val store = PreferenceStore(context)
                    store.putString("fallbackUrlsFromPushV2", urls)
                    val manager = FallbackUrlManager.instance
                    if (manager != null) {
                        // This branch mirrors set_fallback_urls. It uses its own preference key,
                        // parser variant 2, filter 13 and saver 1, so the two push sources are
                        // kept apart. Both branches then queue a scan request.
                        manager.pushFallbackUrlsV2 = FallbackUrlManager.createUrlSource(
                            FallbackUrlsParser(urls, 2),
                            UrlFilter(13),
                            FallbackUrlsSaver(store, 1),
                        )
                        val current = FallbackUrlManager.instance!!
                        FallbackUrlManager.logger.log("Requested urls scanning.")
                        current.scanRequests.onNext(UrlScanRequest)
                    }
                }
                "set_fallback_urls" -> {
                    val urls = remoteMessage.data["fallback_urls"]
                    val store = PreferenceStore(context)
                    store.putString("fallbackUrlsFromPush", urls)
                    val manager = FallbackUrlManager.instance
                    if (manager != null) {
                        manager.pushFallbackUrls = FallbackUrlManager.createUrlSource(
                            FallbackUrlsParser(urls, 1),
                            UrlFilter(12),
                            FallbackUrlsSaver(store, 0),
                        )
                        val current = FallbackUrlManager.instance!!
                        FallbackUrlManager.logger.log("Requested urls scanning.")
                        current.scanRequests.onNext(UrlScanRequest)
                    }
                }
            }
        }

        // Every message reaches each listener after the tag handling, including command messages,
        // in registration order.
        for (listener in messageListeners) {
            listener.invoke(remoteMessage)
        }
    }

    /**
     * The new token is only logged when the component has no pushTokenHandler. Otherwise
     * PushTokenTask is posted to the main looper instead of running on the service thread.
     */
    final override fun onNewToken(token: String) {
        logger.log("New firebase token received")
        val appComponent = AppServices.get(this).appComponent()

        if (appComponent.pushTokenHandler != null) {
            Handler(Looper.getMainLooper()).post(PushTokenTask(appComponent, this, token, 18))
        }
    }

    companion object {
        @JvmField
        val messageListeners = arrayListOf<(RemoteMessage) -> Unit>()
    }
}
