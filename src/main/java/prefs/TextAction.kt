/*
 * Writes one string into an editor; the caller still has to apply or commit the editor.
 */
package prefs

import android.content.SharedPreferences

/** Puts [value] under [key] into an editor. */
class TextAction(kind: Int, private val key: String, private val value: String) : (SharedPreferences.Editor) -> Unit {
  override fun invoke(editor: SharedPreferences.Editor) {
    editor.putString(key, value)
  }
}
