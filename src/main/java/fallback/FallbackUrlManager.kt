package fallback

import android.content.Context
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import logging.Logger
import scanning.UrlScanRequest
import storage.PreferenceStore

/** Keeps the fallback URL sources; each scan request evaluates them. */
class FallbackUrlManager(context: Context) {
  /** Clears the remote-config fetch flag once the fetch has run. */
  val remoteConfigFetcher: () -> Unit = {
    PreferenceStore(context).putString("remoteConfigNeedFetch", null)
    logger.log("Remote config fetched.")
  }
  var pushFallbackUrls: (() -> Unit)? = null
  var pushFallbackUrlsV2: (() -> Unit)? = null
  /**
   * Serialized, so requests posted from several threads reach the subscriber one at a time.
   */
  val scanRequests: Subject<UrlScanRequest> = PublishSubject.create<UrlScanRequest>().toSerialized()

  init {
    scanRequests.subscribe {
      // The legacy source runs before v2. Each runs in its own runCatching, so a failure is logged
      // and the other source still runs. With neither set, the request does nothing.
      listOfNotNull(pushFallbackUrls, pushFallbackUrlsV2).forEach { runCatching(it).onFailure(logger::error) }
    }
  }

  companion object {
    /**
     * Null until TaxiApplication.onCreate sets it.
     */
    var instance: FallbackUrlManager? = null
    val logger = Logger.create(FallbackUrlManager::class.java)

    /** A source that parses URLs, keeps those [filter] accepts and saves them. */
    fun createUrlSource(parser: () -> List<String>, filter: (String) -> Boolean, saver: (List<String>) -> Unit) =
      { saver(parser().filter(filter)) }
  }
}

/** Saves a URL list under the key of its kind: 0 legacy, 1 v2. */
class FallbackUrlsSaver(private val store: PreferenceStore, private val kind: Int) : (List<String>) -> Unit {
  /**
   * Any kind other than 0 writes to fallbackUrlsV2, not only kind 1. An empty list stores an empty
   * string.
   */
  override fun invoke(urls: List<String>) =
    store.putString(when (kind) { 0 -> "fallbackUrls"; else -> "fallbackUrlsV2" }, urls.joinToString(","))
}
