/*
 * Turns a raw string into a list of URLs. Kind 1 reads comma-separated text, and every other kind
 * reads a JSON array.
 */
package urls

import org.json.JSONArray

/** Reads URLs from [raw]: 1 comma-separated, 2 a JSON array. */
class FallbackUrlsParser(private val raw: String?, private val kind: Int) : () -> List<String> {
  override fun invoke(): List<String> = when (kind) {
    // Pieces are trimmed and blanks are dropped, so " a, ,b" gives [a, b]. A null raw string gives
    // an empty list in both branches.
    1 -> raw.orEmpty().split(',').map(String::trim).filter(String::isNotEmpty)
    else -> JSONArray(raw ?: "[]").let { a -> List(a.length(), a::getString) }
  }
}
