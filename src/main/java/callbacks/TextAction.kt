/*
 * Applies a stored value to an EditText target. Kind 6 registers value as a TextWatcher, adding
 * one more on each call. Kind 7 replaces the text. Other kinds do nothing, and it always returns
 * null.
 */
package callbacks

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** On the field's EditText: 6 adds a watcher, 7 sets the text. */
class TextAction(private val kind: Int, field: View, private val value: Any?) : (Any?) -> Any? {
  override fun invoke(target: Any?): Any? {
    when (kind) {
      6 -> (target as EditText).addTextChangedListener(value as TextWatcher)
      7 -> (target as EditText).setText(value as String?)
    }
    return null
  }
}
