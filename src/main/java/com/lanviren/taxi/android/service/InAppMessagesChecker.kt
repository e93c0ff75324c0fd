/*
 * Holds a WorkManager worker that checks an in-app message's image URL before the message is
 * shown. It looks up the pending message by id and sends a HEAD request. It requires status 200, a
 * content length of 1 to 2,097,152 bytes and an image/ content type. It then waits for an accepted
 * activity and opens InAppMessageScreen with the message. Bad URLs and failed checks end in
 * failure, while I/O errors end in retry.
 */
package com.lanviren.taxi.android.service

import android.app.Activity
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ActivityTracker
import inappui.InAppMessageScreen
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import messaging.ActivityStateFunctions
import messaging.InAppMessages
import routing.RoutingManager

class InAppMessagesChecker {
    class ImageChecker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
        override fun doWork(): Result {
            // A missing or non-Long id becomes 0L and is then looked up like any other id.
            val messageId = inputData.keyValueMap["MESSAGE_KEY"] as? Long ?: 0L
            val (messageModel, messageTypeName) = InAppMessages.pending[messageId] ?: run {
                InAppMessages.logger.error(NullPointerException("Worker tried to check null message"))
                return Result.failure()
            }

            val url = try {
                // A missing or non-String value passes null to URL, which throws
                // MalformedURLException and leads to failure.
                URL(inputData.keyValueMap["MESSAGE_IMAGE_KEY"] as? String)
            } catch (e: MalformedURLException) {
                InAppMessages.reportFailure("Image url is malformed", messageModel, messageId)
                return Result.failure()
            }

            try {
                val connection = url.openConnection() as HttpURLConnection
                try {
                    // Asking for identity encoding keeps Content-Length equal to the raw image
                    // size rather than a compressed size. HEAD fetches only the headers.
                    connection.setRequestProperty("Accept-Encoding", "identity")
                    connection.requestMethod = "HEAD"
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        InAppMessages.reportFailure("Image url response code is " + connection.responseCode, messageModel, messageId)
                        return Result.failure()
                    }
                    // A missing length header yields -1 and fails, as does 2,097,153. Values of 1
                    // and 2,097,152 pass.
                    if (connection.contentLength !in MIN_CONTENT_LENGTH..MAX_CONTENT_LENGTH) {
                        InAppMessages.reportFailure("Image url content length is " + connection.contentLength, messageModel, messageId)
                        return Result.failure()
                    }
                    // A null content type compares as not true, so it fails.
                    if (connection.contentType?.startsWith("image/") != true) {
                        InAppMessages.reportFailure("Image url content type is " + connection.contentType, messageModel, messageId)
                        return Result.failure()
                    }

                    // This call blocks the worker thread until an activity in an accepted state is
                    // available.
                    val activity = awaitCurrentActivity()
                    InAppMessages.logger.logFormatted("Continue displaying in app message: {}", messageModel)

                    RoutingManager.getInstance().get(InAppMessageScreen::class.java).apply {
                        this.message = messageModel
                        this.typeName = messageTypeName
                    }.invoke(activity)

                    return Result.success()
                } catch (e: MalformedURLException) {
                    InAppMessages.reportFailure("Image url is malformed", messageModel, messageId)
                    return Result.failure()
                } catch (e: IOException) {
                    // Retry lets WorkManager run the check again later. This report passes 0L
                    // rather than messageId.
                    InAppMessages.reportFailure("I/O Exception during image url check", messageModel, 0L)
                    return Result.retry()
                } finally {
                    try {
                        connection.inputStream?.close()
                    } catch (e: IOException) {
                        // the stream is unavailable for error responses
                    }
                    connection.disconnect()
                }
            } catch (e: IOException) {
                InAppMessages.reportFailure("I/O Exception during image url check", messageModel, 0L)
                return Result.retry()
            }
        }

        companion object {
            private const val MIN_CONTENT_LENGTH = 1
            private const val MAX_CONTENT_LENGTH = 0x200000 // 2 MB

            @JvmStatic
            fun awaitCurrentActivity(): Activity {
                return ActivityTracker.states
                    .filter(ActivityStateFunctions.ACCEPTS_STATE)
                    .map(ActivityStateFunctions.TO_ACTIVITY)
                    .blockingFirst()
            }
        }
    }
}
