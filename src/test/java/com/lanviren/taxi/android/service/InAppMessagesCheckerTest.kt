/*
 * Runs the image check worker for in-app messages directly against a local HTTP server. The server
 * answers each path with a fixed status, content type and declared length, and sends no body. A
 * good image shows the pending message in an alert dialog on the resumed activity. Bad responses
 * fail and drop the pending message. A refused connection asks for a retry and keeps the message
 * pending.
 */
package com.lanviren.taxi.android.service

import android.app.Activity
import android.app.AlertDialog
import android.content.ContextWrapper
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.Executor
import messaging.InAppMessages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InAppMessagesCheckerTest {
  /** Path → (status, type, length; null: none). */
  private val answers = mapOf(
    "/ok" to Triple(200, "image/png", 100L),
    "/missing" to Triple(404, "image/png", 100L),
    "/empty" to Triple(200, "image/png", 0L),
    "/unknown" to Triple(200, "image/png", null),
    "/big" to Triple(200, "image/png", 0x200001L),
    "/page" to Triple(200, "text/html", 100L),
  )
  /**
   * Port 0 lets the system pick a free port, which url reads back through server.address.
   */
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { x ->
      val (status, type, length) = answers.getValue(x.requestURI.path)
      x.responseHeaders["Content-Type"] = type
      // The length is set by hand so the client sees the declared size even though no body
      // follows. A null length leaves the header out, which the checker reports as -1.
      length?.let { x.responseHeaders["Content-Length"] = it.toString() }
      // A length of -1 tells HttpServer that there is no response body.
      x.sendResponseHeaders(status, -1)
      x.close()
    }
    start()
  }

  @After
  fun tearDown() {
    server.stop(0)
    // pending is static, so it is cleared between tests.
    InAppMessages.pending.clear()
  }

  private fun check(id: Long, url: String): Result {
    // These are the keys from which the worker reads its message id and image URL.
    val data = Data.Builder().putLong("MESSAGE_KEY", id).putString("MESSAGE_IMAGE_KEY", url).build()
    // A direct executor runs all the work on the calling thread.
    val executor = Executor(Runnable::run)
    // The progress and foreground updaters throw if they are ever called.
    val params = WorkerParameters(
      UUID.randomUUID(), data, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
      WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
      { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() },
    )
    // Calling doWork directly skips WorkManager's scheduling and constraints.
    return InAppMessagesChecker.ImageChecker(RuntimeEnvironment.getApplication(), params).doWork()
  }

  private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

  @Test
  fun goodImageIsShownInTheResumedActivity() {
    // The pair holds the message first and the title second, as the dialog checks below show.
    InAppMessages.pending[1L] = "Ride 20% off" to "PROMO"
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    assertEquals(Result.success(), check(1L, url("/ok")))
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // The dialog is built on the resumed activity, with its context wrapping that activity.
    assertSame(activity, (dialog.context as ContextWrapper).baseContext)
    assertEquals("PROMO", shadowOf(dialog).title)
    assertEquals("Ride 20% off", shadowOf(dialog).message)
  }

  @Test
  fun badImagesFailAndLeavePending() {
    // Each bad answer is paired with the text its failure log must contain. 0x200001 is 2097153,
    // the size quoted in the reason. "not a url" fails before any request is made.
    for ((url, reason) in listOf(
      url("/missing") to "code is 404", url("/empty") to "length is 0", url("/unknown") to "length is -1",
      url("/big") to "length is 2097153", url("/page") to "type is text/html", "not a url" to "malformed",
    )) {
      // The entry is added again on each round because a failure removes it.
      InAppMessages.pending[2L] = "m" to "T"
      assertEquals(url, Result.failure(), check(2L, url))
      assertTrue(url, reason in ShadowLog.getLogsForTag("InAppMessages").last().msg)
      assertTrue(url, InAppMessages.pending.isEmpty())
    }
    // An id with no pending message fails even when the image is good.
    assertEquals(Result.failure(), check(3L, url("/ok")))
  }

  @Test
  fun refusedConnectionRetriesAndKeepsPending() {
    // Binding to port 0 and then closing the socket leaves a port that nothing listens on, so the
    // connection is refused.
    val port = ServerSocket().use { it.bind(InetSocketAddress("127.0.0.1", 0)); it.localPort }
    InAppMessages.pending[4L] = "m" to "T"
    assertEquals(Result.retry(), check(4L, "http://127.0.0.1:$port/img.png"))
    // A retry keeps the message pending for the next attempt.
    assertTrue(4L in InAppMessages.pending)
  }
}
