/*
 * Holds the app-wide services, built once in TaxiApplication.onCreate. The analytics supplier
 * makes a new AnalyticsEventsLogger on each get.
 */
package di

import analytics.AnalyticsEventsLogger
import android.content.Context
import java.util.function.Supplier

/** The app's object graph: the services the screens and the messaging service share. */
class AppGraph(context: Context) {
  val analyticsEventsLogger = Supplier<Any> { AnalyticsEventsLogger(context) }

  /** Takes a new push token; set by whoever handles tokens. */
  var pushTokenHandler: ((String) -> Unit)? = null

  companion object {
    /**
     * Reading it before TaxiApplication.onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var instance: AppGraph
  }
}
