/*
 * Helps show in-app messages. ActivityStateFunctions are RxJava filter and map steps that keep the
 * resumed states of ActivityTracker.states and take their activity. InAppMessages keeps pending
 * messages in a concurrent map shared across threads.
 */
package messaging

import android.app.Activity
import app.ActivityState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.ConcurrentHashMap
import logging.Logger

object ActivityStateFunctions {
  @JvmField val ACCEPTS_STATE = Predicate<ActivityState> { it.resumed }

  @JvmField val TO_ACTIVITY = Function<ActivityState, Activity> { it.activity }
}

/** In-app messages waiting to be shown. */
object InAppMessages {
  /** Message id → (message, type name). */
  val pending: MutableMap<Long, Pair<Any, String>> = ConcurrentHashMap()
  val logger = Logger.create(InAppMessages::class.java)

  /** Logs why [message] can't be shown; an [id] other than 0 drops it from [pending]. */
  fun reportFailure(reason: String, message: Any, id: Long) {
    logger.logFormatted("In-app message {} failed: {}", message, reason)
    // Id 0 removes nothing. Id 42, for example, drops key 42 after logging, and an absent key is a
    // no-op.
    if (id != 0L) pending.remove(id)
  }
}
