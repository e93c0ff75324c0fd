/*
 * Sets a view's height in pixels from a dimension resource, then asks for a new layout pass.
 */
package viewutils

import android.view.View

object ViewDimensions {
  /** Sets the view's height to the dimension [dimenId]. */
  @JvmStatic
  fun applyDimension(view: View, dimenId: Int) {
    // The view must already have layout params.
    view.layoutParams.height = view.resources.getDimensionPixelSize(dimenId)
    view.requestLayout()
  }
}
