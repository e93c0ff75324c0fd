/*
 * Static helper that logs a named analytics event with no parameters.
 */
package eventlog

import analytics.AnalyticsEventsLogger

object EventLoggerExt {
  @JvmStatic
  fun logEvent(logger: AnalyticsEventsLogger, name: String) = logger.logEvent(name, null)
}
