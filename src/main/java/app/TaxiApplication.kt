/*
 * At startup, before any activity reads them, creates the shared AppGraph and FallbackUrlManager
 * instances and registers ActivityTracker.
 */
package app

import android.app.Application
import di.AppGraph
import fallback.FallbackUrlManager

class TaxiApplication : Application(), AppServices {
  override fun onCreate() {
    super.onCreate()
    AppGraph.instance = AppGraph(this)
    FallbackUrlManager.instance = FallbackUrlManager(this)
    registerActivityLifecycleCallbacks(ActivityTracker)
  }

  override fun appComponent() = AppGraph.instance
}
