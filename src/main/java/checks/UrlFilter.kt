/*
 * Judges a string as a URL: true only for an http or https scheme with a non-empty host.
 */
package checks

import java.net.URI

/** Accepts well-formed http(s) URLs. */
class UrlFilter(kind: Int) : (String) -> Boolean {
  /**
   * A parse error gives false instead of throwing, and "http:foo" has no host, so it also gives
   * false.
   */
  override fun invoke(url: String) =
    runCatching { URI(url).run { scheme in listOf("http", "https") && !host.isNullOrEmpty() } }.getOrDefault(false)
}
