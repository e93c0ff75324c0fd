/*
 * Holds two screen callbacks. ScreenInitializer reads the url extra of the activity's starting
 * intent, or null when it is absent. IndexedCallback appends each image it gets to the Documents
 * screen's list as a new ImageView, so images add up and none is replaced.
 */
package callbacks

import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.lanviren.taxi.android.presentation.view.DocumentsActivity
import documenthandling.DocumentHandler

/** The intent's url. */
class ScreenInitializer(private val activity: Activity, kind: Int) : () -> String? {
  override fun invoke(): String? = activity.intent.getStringExtra("url")
}

/** Shows each processed image in the Documents screen's list. */
class IndexedCallback(private val activity: DocumentsActivity, kind: Int) : DocumentHandler {
  override fun onDocument(image: Bitmap) {
    (activity.documentListView.value as ViewGroup).addView(ImageView(activity).apply { setImageBitmap(image) })
  }
}
