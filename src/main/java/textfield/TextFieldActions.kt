package textfield

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.lanviren.taxi.android.R
import com.lanviren.taxi.design.customviews.TextField

/** Ordinals pick the text field layouts. */
enum class LabelStyle { NORMAL, LARGE, CURRENCY }

class FilterAction(private val v: Array<InputFilter>?, private val n: Int) : (Any?) -> Any? {
  override fun invoke(x: Any?): Any? {
    val e = x as EditText
    when (n) {
      0 -> e.filters = v
      1 -> e.filters += v.orEmpty()
    }
    return null
  }
}

class SingleLineAction(private val b: Boolean, private val n: Int) : (Any?) -> Any? {
  override fun invoke(x: Any?): Any? {
    when (n) {
      0, 3 -> (x as EditText).setSingleLine(b)
      1, 2 -> (x as View).isEnabled = b
    }
    return null
  }
}

/** 0 binds the field's label and EditText in the inflated view; 1 focuses the EditText. */
class ViewAction(private val field: TextField, private val n: Int) : (Any?) -> Any? {
  override fun invoke(x: Any?): Any? {
    val v = x as View
    when (n) {
      0 -> {
        field.labelActions.noun = v.findViewById(R.id.tf_label)
        field.editTextHolder.noun = v.findViewById(R.id.tf_edit)
      }
      1 -> v.requestFocus()
    }
    return null
  }
}
