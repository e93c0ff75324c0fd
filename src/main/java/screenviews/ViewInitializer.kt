/*
 * Base for the screens' view initializers. view() searches the layout on every call, so nothing is
 * cached. An index beyond ids throws ArrayIndexOutOfBoundsException.
 */
package screenviews

import android.app.Activity
import android.view.View

/** Looks up the view that [index] stands for, `ids[index]`, in the activity's layout. */
open class ViewInitializer(val activity: Activity, val index: Int, private vararg val ids: Int) : () -> Any? {
  fun view(): View = activity.findViewById(ids[index])

  override fun invoke(): Any? = view()
}
