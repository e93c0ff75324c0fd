package transforms

import android.graphics.drawable.GradientDrawable
import android.text.method.TransformationMethod
import android.view.View
import android.widget.EditText

/** A listener or method set on a bound view (6-8), or the Toggle's track for a colour (9). */
class ValueTransform(private val v: Any?, private val n: Int) : (Any?) -> Any? {
  override fun invoke(x: Any?): Any? {
    when (n) {
      6 -> (x as View).onFocusChangeListener = v as View.OnFocusChangeListener?
      7 -> (x as View).setOnTouchListener(v as View.OnTouchListener)
      8 -> (x as EditText).transformationMethod = v as TransformationMethod?
      9 -> return GradientDrawable().apply {
        cornerRadii = v as FloatArray
        setColor(x as Int)
      }
    }
    return null
  }
}
