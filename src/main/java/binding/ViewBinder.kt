package binding

import android.view.View

/** Applies actions to [noun], queueing them until it is bound. */
class ViewBinder(owner: View) {
  private val queue = mutableListOf<(View) -> Any?>()

  var noun: View? = null
    set(v) {
      field = v
      queue.forEach { it(v!!) }
      queue.clear()
    }

  fun set(action: (View) -> Any?) {
    val v = noun
    if (v != null) action(v) else queue += action
  }
}
