/*
 * Wraps a Kotlin callback as a Play services OnSuccessListener and passes each task result through
 * unchanged.
 */
package taskadapters

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter(private val callback: (Any?) -> Unit, kind: Int) : OnSuccessListener<Any?> {
  override fun onSuccess(result: Any?) = callback(result)
}
