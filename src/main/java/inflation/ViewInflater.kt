/*
 * Inflates a layout with parent used only for its layout params, leaving the view unattached. It
 * then hands the view to callback, e.g. LayoutAction kind 25, which attaches it.
 */
package inflation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ViewInflater(private val context: Context) {
  fun inflate(layout: Int, parent: ViewGroup, callback: (View) -> Any?) {
    callback(LayoutInflater.from(context).inflate(layout, parent, false))
  }
}
