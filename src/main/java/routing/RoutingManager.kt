/*
 * Singleton factory that makes a new instance through the no-argument constructor on every get;
 * reflection exceptions propagate.
 */
package routing

/** Makes the screens the app shows. */
class RoutingManager private constructor() {
  fun <T> get(cls: Class<T>): T = cls.getDeclaredConstructor().newInstance()

  companion object {
    private val instance = RoutingManager()

    @JvmStatic
    fun getInstance() = instance
  }
}
