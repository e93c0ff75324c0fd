/*
 * Returns the very drawable it is given, so callers tint the instance they passed.
 */
package drawablecompat

import android.graphics.drawable.Drawable

object DrawableWrapping {
  /** The drawable to tint: platform drawables take a tint themselves. */
  @JvmStatic
  fun wrap(drawable: Drawable) = drawable
}
