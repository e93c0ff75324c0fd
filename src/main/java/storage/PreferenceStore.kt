package storage

import android.content.Context

/** The default shared preferences. */
class PreferenceStore(private val context: Context) {
  /** A null [value] removes [key]. */
  fun putString(key: String, value: String?) =
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit().putString(key, value).apply()
}
