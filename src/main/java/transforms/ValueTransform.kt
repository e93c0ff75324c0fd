/*
 * Applies one value to a target, chosen by kind. Kinds 6 to 8 set a focus listener, a touch
 * listener or a transformation method on a view and return null. Kind 9 returns a new
 * GradientDrawable that uses the value as corner radii and the target as its colour. Any other
 * kind returns null.
 */
package transforms

import android.graphics.drawable.GradientDrawable
import android.text.method.TransformationMethod
import android.view.View
import android.widget.EditText

/** A listener or method set on a bound view (6-8), or the Toggle's track for a colour (9). */
class ValueTransform(private val value: Any?, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(target: Any?): Any? {
    when (kind) {
      6 -> (target as View).onFocusChangeListener = value as View.OnFocusChangeListener?
      7 -> (target as View).setOnTouchListener(value as View.OnTouchListener)
      8 -> (target as EditText).transformationMethod = value as TransformationMethod?
      9 -> return GradientDrawable().apply {
        // GradientDrawable's cornerRadii expects eight values, two for each corner.
        cornerRadii = value as FloatArray
        // For this kind the target is a colour int, not a view.
        setColor(target as Int)
      }
    }
    return null
  }
}
