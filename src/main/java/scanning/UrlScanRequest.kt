/*
 * Signal object posted on FallbackUrlManager.scanRequests to trigger a run of the URL sources.
 */
package scanning

object UrlScanRequest
