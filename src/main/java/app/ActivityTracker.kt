/*
 * Turns activity lifecycle callbacks into a stream. Only resume and pause publish, each as an
 * ActivityState, and all other callbacks are ignored. TaxiApplication registers the object, and
 * InAppMessages' functions filter the stream down to resumed activities.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** An activity and whether it is resumed. */
data class ActivityState(val activity: Activity, val resumed: Boolean)

/** Publishes the latest activity state, fed by the lifecycle callbacks. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
  /**
   * A new subscriber gets the latest state at once; before the first resume or pause there is
   * none.
   */
  val states: BehaviorSubject<ActivityState> = BehaviorSubject.create()

  override fun onActivityResumed(activity: Activity) = states.onNext(ActivityState(activity, true))

  override fun onActivityPaused(activity: Activity) = states.onNext(ActivityState(activity, false))

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {}
}
