package binding

import android.view.View

/** Applies actions to [noun], queueing them until it is bound. */
class ViewBinder(owner: View) {
  private val queue = mutableListOf<(View) -> Any?>()

  var noun: View? = null
    set(view) {
      field = view
      queue.forEach { it(view!!) }
      queue.clear()
    }

  fun set(action: (View) -> Any?) {
    val view = noun
    if (view != null) action(view) else queue += action
  }
}
