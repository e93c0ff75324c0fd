/*
 * create gives a synchronized lazy value whose initializer runs once, even under concurrent reads.
 * The unsynchronized variant skips locking.
 */
package lazyinit

/** Lazy values of the screens' initializers. */
object LazyFactory {
  @JvmStatic
  fun create(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)

  /** For values read on the main thread only. */
  @JvmStatic
  fun createUnsynchronized(initializer: () -> Any?): Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
