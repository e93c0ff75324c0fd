/*
 * Holds small actions that a text field runs against its views. Each is a function that casts its
 * target, does the one thing that kind selects and returns null. FilterAction sets or extends
 * input filters. SingleLineAction toggles single-line mode or the enabled state. ViewAction binds
 * or focuses the field's inner views.
 */
package textfield

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.lanviren.taxi.android.R
import com.lanviren.taxi.design.customviews.TextField

/** Ordinals pick the text field layouts. */
enum class LabelStyle { NORMAL, LARGE, CURRENCY }

/**
 * Kind 0 replaces the EditText's filters and kind 1 appends them after the existing ones. Any
 * other kind does nothing.
 */
class FilterAction(private val filters: Array<InputFilter>?, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(target: Any?): Any? {
    val editText = target as EditText
    when (kind) {
      0 -> editText.filters = filters
      // A null array appends nothing, so the existing filters stay.
      1 -> editText.filters += filters.orEmpty()
    }
    return null
  }
}

class SingleLineAction(private val value: Boolean, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(target: Any?): Any? {
    when (kind) {
      // Kinds 0 and 3 cast to EditText and change single-line mode. Kinds 1 and 2 only set
      // isEnabled, so they work on any view.
      0, 3 -> (target as EditText).setSingleLine(value)
      1, 2 -> (target as View).isEnabled = value
    }
    return null
  }
}

/** 0 binds the field's label and EditText in the inflated view; 1 focuses the EditText. */
class ViewAction(private val field: TextField, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(target: Any?): Any? {
    val view = target as View
    when (kind) {
      0 -> {
        // The inflated layout must contain tf_label and tf_edit. These holders are where the
        // field's label and EditText are later read from.
        field.labelActions.view = view.findViewById(R.id.tf_label)
        field.editTextHolder.view = view.findViewById(R.id.tf_edit)
      }
      1 -> view.requestFocus()
    }
    return null
  }
}
