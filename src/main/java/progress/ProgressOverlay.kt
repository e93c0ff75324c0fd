/*
 * Hiding uses GONE, so the view gives up its layout space; INVISIBLE also reads as not enabled.
 */
package progress

import android.view.View

/** A progress view that [enabled] shows or hides. */
open class ProgressOverlay(private val view: View) {
  var enabled: Boolean
    get() = view.visibility == View.VISIBLE
    set(value) {
      view.visibility = if (value) View.VISIBLE else View.GONE
    }
}
