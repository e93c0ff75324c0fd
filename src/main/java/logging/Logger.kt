/*
 * Wraps the Android log: log writes at info level, and error writes at error level with the stack
 * trace.
 */
package logging

import android.util.Log

/** Writes to the Android log under the tag of the class it was created for. */
class Logger(private val tag: String) {
  fun log(message: String) {
    Log.i(tag, message)
  }

  /** Each `{}` of [format] takes the next argument. */
  fun logFormatted(format: String, vararg args: Any?) {
    // Placeholders are filled literally and in order: ("{} failed: {}", "m1", "timeout") gives m1
    // failed: timeout. Extra arguments are ignored, and missing ones leave {} in place.
    log(args.fold(format) { text, arg -> text.replaceFirst("{}", arg.toString()) })
  }

  fun error(error: Throwable) {
    Log.e(tag, error.message, error)
  }

  companion object {
    @JvmStatic
    fun create(cls: Class<*>) = Logger(cls.simpleName)
  }
}
