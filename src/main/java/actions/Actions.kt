package actions

import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanviren.taxi.android.R

/** An Int applied to a bound view (1-4), or the Toggle's thumb for a colour (5). */
class IntAction(private val v: Int, private val n: Int) : (Any?) -> Any? {
  override fun invoke(x: Any?): Any? {
    when (n) {
      1 -> (x as EditText).filters = arrayOf(InputFilter.LengthFilter(v))
      2, 4 -> (x as EditText).inputType = v
      3 -> (x as EditText).setSelection(v)
      5 -> return GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(x as Int)
        setPadding(v, v, v, v)
      }
    }
    return null
  }
}

/** A String applied to the label (2, 3, 5, 7) or the EditText (4, 6, 8, 9). */
class StringAction(private val v: String?, private val n: Int) : (Any?) -> Any? {
  override fun invoke(x: Any?): Any? {
    val t = x as TextView
    when (n) {
      2 -> t.sibling(R.id.tf_assist).text = v
      3 -> t.sibling(R.id.tf_error).text = v
      4, 5, 8 -> t.hint = v
      6, 9 -> t.keyListener = DigitsKeyListener.getInstance(v)
      7 -> t.text = v
    }
    return null
  }

  private fun View.sibling(id: Int) = (parent as View).findViewById<TextView>(id)
}
