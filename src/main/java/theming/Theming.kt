/*
 * Supplies the app's palette and toggle colours from integer array resources. StateDrawableBuilder
 * holds the StateListDrawable that DrawableStateBuilder fills.
 */
package theming

import android.content.Context
import android.graphics.drawable.StateListDrawable
import com.lanviren.taxi.android.R

/** The app's colours: [palette] (also the text colour slots) and the toggle's [colors]. */
class ToggleTheme(val palette: IntArray, val colors: IntArray) {
  /**
   * An index outside the palette throws ArrayIndexOutOfBoundsException.
   */
  fun color(i: Int) = palette[i]

  fun interface Provider {
    fun resolve(context: Context): ToggleTheme
  }

  companion object {
    /**
     * Reads both arrays from the given context's resources on every call, with no caching.
     */
    val provider = Provider {
      val res = it.resources
      ToggleTheme(res.getIntArray(R.array.palette), res.getIntArray(R.array.toggle_colors))
    }
  }
}

class StateDrawableBuilder(kind: Int) {
  val drawable = StateListDrawable()

  /**
   * Returns the same instance that addState filled, not a copy.
   */
  fun build() = drawable
}
