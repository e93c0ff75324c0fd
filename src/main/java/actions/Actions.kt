/*
 * Holds actions that apply a stored value to a target chosen by kind. Each is a function over
 * Any?, so only casts enforce the target type, and a wrong target throws ClassCastException. Kinds
 * not listed do nothing and return null.
 */
package actions

import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanviren.taxi.android.R

/** An Int applied to a bound view (1-4), or the Toggle's thumb for a colour (5). */
class IntAction(private val value: Int, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(target: Any?): Any? {
    when (kind) {
      // Replaces every existing filter with a single length cap, e.g. value 4 limits the field to
      // 4 characters.
      1 -> (target as EditText).filters = arrayOf(InputFilter.LengthFilter(value))
      2, 4 -> (target as EditText).inputType = value
      // Moves the cursor to value, which must lie between 0 and the text length.
      3 -> (target as EditText).setSelection(value)
      5 -> return GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(target as Int)
        setPadding(value, value, value, value)
      }
    }
    return null
  }
}

/** A String applied to the label (2, 3, 5, 7) or the EditText (4, 6, 8, 9). */
class StringAction(private val value: String?, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(target: Any?): Any? {
    // The cast runs before the kind check, so even a kind not listed needs a TextView target.
    val view = target as TextView
    when (kind) {
      2 -> view.sibling(R.id.tf_assist).text = value
      3 -> view.sibling(R.id.tf_error).text = value
      4, 5, 8 -> view.hint = value
      6, 9 -> view.keyListener = DigitsKeyListener.getInstance(value)
      7 -> view.text = value
    }
    return null
  }

  private fun View.sibling(id: Int) = (parent as View).findViewById<TextView>(id)
}
