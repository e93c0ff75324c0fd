// Stand-in for Google Play services' Task: a finished call's result or failure. A listener runs
// when it is added, as the task is complete by then.
package com.google.android.gms.tasks

/**
 * Listeners run inline here, where Play services posts them to the main thread.
 */
class Task<T>(private val result: T?, private val exception: Exception?) {
  @Suppress("UNCHECKED_CAST")
  fun addOnSuccessListener(listener: OnSuccessListener<in T>) = apply { if (exception == null) listener.onSuccess(result as T) }

  fun addOnFailureListener(listener: OnFailureListener) = apply { exception?.let(listener::onFailure) }
}

fun interface OnSuccessListener<T> {
  fun onSuccess(result: T)
}

fun interface OnFailureListener {
  fun onFailure(e: Exception)
}
