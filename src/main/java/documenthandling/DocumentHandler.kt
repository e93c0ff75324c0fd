/*
 * Single-method callback, usable as a lambda, for the images DocumentPicker produces.
 */
package documenthandling

import android.graphics.Bitmap

/** Receives a processed document image. */
fun interface DocumentHandler {
  fun onDocument(image: Bitmap)
}
