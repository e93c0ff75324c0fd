/*
 * Wraps a Context so a screen can get the palette resolved by theming.ToggleTheme's provider and
 * the accent colour resource.
 */
package appstyle

import android.content.Context
import com.lanviren.taxi.android.R

class ToggleTheme(private val context: Context) {
  fun palette() = theming.ToggleTheme.provider.resolve(context)

  fun accentColor() = context.getColor(R.color.accent)

  companion object {
    fun from(context: Context) = ToggleTheme(context)
  }
}
