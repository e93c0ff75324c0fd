/*
 * Callback for ViewInflater.inflate, which leaves the view unattached. Kind 25 adds the view to
 * field before action sees it; other kinds do nothing.
 */
package callbacks

import android.view.View
import android.view.ViewGroup

/** 25: adds the inflated view to [field], then runs [action]. */
class LayoutAction(private val kind: Int, private val field: ViewGroup, private val action: (View) -> Any?) : (View) -> Unit {
  override fun invoke(view: View) {
    when (kind) {
      25 -> {
        field.addView(view)
        action(view)
      }
    }
  }
}
