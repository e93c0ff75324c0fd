package callbacks

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** On the field's EditText: 6 adds a watcher, 7 sets the text. */
class TextAction(private val n: Int, field: View, private val v: Any?) : (Any?) -> Any? {
  override fun invoke(x: Any?): Any? {
    when (n) {
      6 -> (x as EditText).addTextChangedListener(v as TextWatcher)
      7 -> (x as EditText).setText(v as String?)
    }
    return null
  }
}
