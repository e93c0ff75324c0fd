/*
 * Looks up a single palette slot by index, resolving the palette on every call.
 */
package colors

import android.content.Context
import theming.ToggleTheme

object ColorResolver {
  /** The colour of palette [slot]. */
  fun resolveColor(context: Context, slot: Int) = ToggleTheme.provider.resolve(context).palette[slot]
}
