/*
 * Styleables exposes the attribute index arrays for TextField and TextView. DrawableStateBuilder
 * turns six optional state flags into one state set and adds a drawable under it to the
 * StateListDrawable held by a StateDrawableBuilder, so each call registers one state combination.
 */
package styles

import android.R.attr
import android.graphics.drawable.Drawable
import com.lanviren.taxi.android.R
import theming.StateDrawableBuilder

object Styleables {
  val TextField: IntArray = R.styleable.TextField
  val TextView: IntArray = R.styleable.TextView
}

object DrawableStateBuilder {
  /**
   * The order here must match the order of the flags zipped in addState. Swapping one entry would
   * file a drawable under the wrong state.
   */
  private val STATES = listOf(attr.state_checked, attr.state_pressed, attr.state_focused, attr.state_enabled, attr.state_selected, attr.state_activated)

  /** Adds [drawable] for the set of non-null flags; false means the negative state. */
  fun addState(
    builder: StateDrawableBuilder, drawable: Any?, checked: Boolean?, pressed: Boolean?, focused: Boolean?,
    enabled: Boolean?, selected: Boolean?, activated: Boolean?, mask: Int,
  ) {
    // A null flag is left out, true adds the state and false adds its negation. For example,
    // checked=true, enabled=false and the rest null give [state_checked, -state_enabled].
    val set = listOf(checked, pressed, focused, enabled, selected, activated).zip(STATES)
      .mapNotNull { (on, state) -> on?.let { if (it) state else -state } }
    // The drawable must be a Drawable for the cast to succeed. Entries keep the order in which
    // they were added, and StateListDrawable picks the first entry whose set matches.
    builder.drawable.addState(set.toIntArray(), drawable as Drawable)
  }
}
