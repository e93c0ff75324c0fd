/*
 * A code field whose codeLength, 4 unless changed, IdentityCodeViewInitializer reads to size the
 * digit tail kept by PhoneStateReceiver.
 */
package com.lanviren.taxi.design.customviews.code

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** An EditText for a verification code of [codeLength] digits. */
class CodeEdit(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
  var codeLength = 4

  /** Focuses the code and shows the keyboard. */
  fun requestCodeFocus() {
    requestFocus()
    // Called after focusing, because the keyboard opens only for the focused view.
    context.getSystemService(InputMethodManager::class.java).showSoftInput(this, 0)
  }
}
