/*
 * ProgressController gives ProgressOverlay a reset that disables it. ViewWrapper only holds a
 * view.
 */
package widgets

import android.view.View
import progress.ProgressOverlay

class ProgressController(view: View) : ProgressOverlay(view) {
  /** Hides the progress. */
  fun reset() {
    enabled = false
  }
}

class ViewWrapper(val view: View)
