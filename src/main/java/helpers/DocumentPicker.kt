/*
 * Turns a picked Document into a bitmap for resultHandler. It decodes the file, scales it to fit
 * the bounds without enlarging it, then crops it to a circle if the shape asks for one. All of
 * this runs on the calling thread.
 */
package helpers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import cropping.CropShape
import documenthandling.DocumentHandler
import documentmodel.Document
import kotlin.math.roundToInt
import screenmodel.ScreenModel

/** Reads a picked image, scales it down to fit maxWidth×maxHeight, crops it to the shape and hands it on. */
class DocumentPicker(
  private val activity: Activity,
  private val maxWidth: Int,
  private val maxHeight: Int,
  private val shape: CropShape,
) : ScreenModel() {
  var resultHandler: DocumentHandler? = null

  fun select(document: Document) {
    val image = activity.contentResolver.openInputStream(document.uri)!!.use(BitmapFactory::decodeStream)
    // The scale never goes above 1, so small images keep their size. 4000×3000 into 1024×1024
    // gives min(1, 0.256, 0.341) = 0.256, so the result is 1024×768.
    val scale = minOf(1f, maxWidth.toFloat() / image.width, maxHeight.toFloat() / image.height)
    // coerceAtLeast(1) keeps a very thin image from scaling to a side of zero pixels.
    val scaled = Bitmap.createScaledBitmap(
      image, (image.width * scale).roundToInt().coerceAtLeast(1), (image.height * scale).roundToInt().coerceAtLeast(1), true
    )
    // With no resultHandler set, the image is dropped.
    resultHandler?.onDocument(if (shape == CropShape.CIRCLE) cropCircle(scaled) else scaled)
  }

  /** The centred circle of the image; the corners stay transparent. */
  private fun cropCircle(image: Bitmap): Bitmap {
    val size = minOf(image.width, image.height)
    val shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    // Shifts the image by half of its excess so its centre lands in the square. A 1024×768 image
    // gives size 768 and a shift of −128 on x.
    shader.setLocalMatrix(Matrix().apply { setTranslate((size - image.width) / 2f, (size - image.height) / 2f) })
    val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader })
    return result
  }
}
