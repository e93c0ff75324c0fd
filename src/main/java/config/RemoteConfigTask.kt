/*
 * Adapts a fetch lambda, such as FallbackUrlManager.remoteConfigFetcher, to an RxJava Action.
 */
package config

import io.reactivex.rxjava3.functions.Action

/** Runs the remote-config fetcher. */
class RemoteConfigTask(private val fetcher: () -> Unit, kind: Int) : Action {
  override fun run() = fetcher()
}
