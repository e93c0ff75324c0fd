/*
 * A form input that reads its styled attributes once, chooses one of three layouts from its label
 * style and inflates that layout into itself. Label settings go to labelActions and input settings
 * go to editTextHolder, each as an action object passed to set. Reads such as getText and the
 * filters getter cast editTextHolder.view to EditText, and give null or 0 while that view is null.
 * The label style is fixed at construction, so hint and secondHint are routed differently from one
 * instance to another.
 */
package com.lanviren.taxi.design.customviews

import inflation.ViewInflater
import transforms.ValueTransform
import styles.Styleables
import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import watchers.TextWatcherWrapper
import binding.ViewBinder
import textfield.FilterAction
import textfield.LabelStyle
import textfield.SingleLineAction
import textfield.ViewAction
import errors.IllegalStateError
import callbacks.LayoutAction
import callbacks.TextAction
import actions.IntAction
import actions.StringAction
import com.lanviren.taxi.android.R
import java.util.LinkedHashMap

class TextField @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val labelStyle: LabelStyle

    /**
     * These are declared before init because init, the hint setter and setEnabled all call set on
     * these binders during construction.
     */
    val labelActions = ViewBinder(this)
    val editTextHolder = ViewBinder(this)

    companion object {
        const val DEFAULT_STATE = 0
    }

    val pendingValues = LinkedHashMap<Any, Any>()

    var hint: String? = null
        set(value) {
            field = value
            // LARGE sends the hint to the input binder, while NORMAL and CURRENCY send it to the
            // label binder.
            if (labelStyle == LabelStyle.LARGE)
                editTextHolder.set(StringAction(value, 4))
            else
                labelActions.set(StringAction(value, 5))
        }

    init {

        val typedArray = context.obtainStyledAttributes(attrs, Styleables.TextField, 0, 0)
        // Values 2 and 3 select LARGE and CURRENCY, and DEFAULT_STATE, 1 and any other value fall
        // back to NORMAL.
        labelStyle = when (typedArray.getInteger(8, DEFAULT_STATE)) {
            2 -> LabelStyle.LARGE
            3 -> LabelStyle.CURRENCY
            else -> LabelStyle.NORMAL
        }


        val label = typedArray.getString(7)
        labelActions.set(StringAction(label, 7))


        // A value of 0 or below, including the -1 default for a missing attribute, sends no length
        // action.
        val maxTextLen = typedArray.getInt(6, -1)
        if (maxTextLen > 0)
            editTextHolder.set(IntAction(maxTextLen, 1))
        val digits = typedArray.getString(5)
        if (digits != null)
            editTextHolder.set(StringAction(digits, 6))
        // Unlike the length check above, 0 passes this test and gives a LengthFilter(0), which
        // accepts no characters.
        val filters = typedArray.getInt(4, -1)
        if (filters >= 0) {
            editTextHolder.set(FilterAction(arrayOf<InputFilter>(InputFilter.LengthFilter(filters)), 1))
        }
        val singleLine = typedArray.getBoolean(3, false)
        // This is sent even when the attribute is missing, so the input always gets an explicit
        // single-line value, which is false by default.
        editTextHolder.set(SingleLineAction(singleLine, 0))

        val inputType = typedArray.getInt(2, -1)
        if (inputType > 0)
            editTextHolder.set(IntAction(inputType, 2))


        // The hint is assigned after labelStyle so the setter's branch sees the final style.
        hint = typedArray.getString(1)
        // This goes through the overridden setEnabled, so both binders receive the enabled flag
        // during construction.
        isEnabled = typedArray.getBoolean(0, true)

        val viewAction = ViewAction(this, 0)
        // Each label style has its own layout
        val layout = when (labelStyle.ordinal) {
            0 -> R.layout.text_field_normal
            1 -> R.layout.text_field_large
            2 -> R.layout.text_field_currency
            else -> throw IllegalStateError(0)
        }
        ViewInflater(context).inflate(layout, this, LayoutAction(25, this, viewAction))

        // A TypedArray must not be read after recycle, so this call stays after every attribute
        // read above.
        typedArray.recycle()


    }

    fun addTextWatcher(textWatcher: TextWatcherWrapper) {
        editTextHolder.set(TextAction(6, this, textWatcher))
    }

    fun getSelectionEnd(): Int {
        // Returns 0 while view is null.
        return (editTextHolder.view as EditText?)?.selectionEnd ?: 0
    }

    fun getText(): String? {
        return (editTextHolder.view as EditText?)?.text?.toString()
    }

    fun setCursorToPos(index: Int) {
        editTextHolder.set(IntAction(index, 3))
    }


    /**
     * A focus action is queued on the input binder, but the return value is still the
     * FrameLayout's own focus result from super.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        editTextHolder.set(ViewAction(this, 1))
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    fun setDigits(digits: String) {
        editTextHolder.set(StringAction(digits, 9))
    }

    /**
     * super runs first so the container's own enabled state changes, and then the label and the
     * input each get the flag through their binder.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        labelActions.set(SingleLineAction(enabled, 1))
        editTextHolder.set(SingleLineAction(enabled, 2))
    }

    var filters: Array<InputFilter>?
        get() = (editTextHolder.view
                as EditText?)?.filters
        set(value) {
            editTextHolder.set(FilterAction(value, 0))
        }


    fun setInputType(type: Int) {
        editTextHolder.set(IntAction(type, 4))
    }

    /**
     * super is not called, so the listener goes only to the input binder and is never attached to
     * this FrameLayout, and setOnTouchListener below works the same way.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        editTextHolder.set(ValueTransform(l, 6))
    }

    override fun setOnTouchListener(l: View.OnTouchListener) {
        editTextHolder.set(ValueTransform(l, 7))
    }


    fun setSingleLine(singleLine: Boolean) {
        editTextHolder.set(SingleLineAction(singleLine, 3))
    }

    fun setText(text: String?) {
        editTextHolder.set(TextAction(7, this, text))
    }

    fun setTransformationMethod(method: TransformationMethod?) {
        editTextHolder.set(ValueTransform(method, 8))
    }

    var assistiveText: String? = null
        set(value) {
            field = value
            labelActions.set(StringAction(value, 2))
        }

    var secondHint: String? = null
        set(value) {
            field = value
            // Outside CURRENCY the value is kept in the field but not forwarded.
            if (labelStyle == LabelStyle.CURRENCY) {
                editTextHolder.set(StringAction(value, 8))
            }
        }

    var errorText: String? = null
        set(value) {
            field = value
            labelActions.set(StringAction(value, 3))
        }
}
