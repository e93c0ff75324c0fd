/*
 * Defers view actions until a view is bound. set runs an action at once or queues it, and
 * assigning view replays the queue in order, then empties it.
 */
package binding

import android.view.View

/** Applies actions to [view], queueing them until it is bound. */
class ViewBinder(owner: View) {
  private val queue = mutableListOf<(View) -> Any?>()

  var view: View? = null
    set(value) {
      field = value
      queue.forEach { it(value!!) }
      queue.clear()
    }

  fun set(action: (View) -> Any?) {
    val bound = view
    if (bound != null) action(bound) else queue += action
  }
}
